/*
 * Runs a credit gift on a reply through MessageHistoryActivity against the Store. User 2 sends one
 * credit to user 1, the reply's author, after the reason passes a length check. Credits are read
 * from the profiles table before and after, showing that one credit moves from sender to author.
 * The test then logs in as user 1 and finds the gift, with its reason, in the second tab.
 */
package com.welvavan.gametools.ui.Profile;

import static com.welvavan.gametools.ui.Profile.ProfilexActivityTest.logIn;
import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.feed.FeedEntry;
import com.welvavan.gametools.api.data.feed.TopicFeedEntry;
import com.welvavan.widget.dialog.ListMenuDialog;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageHistoryActivityTest {

    /**
     * Credits from the profiles row with this userID; optLong gives 0 when the field is missing.
     */
    static long credits(long userId) {
        return Store.find("profiles", "userID", userId).optLong("credits");
    }

    @Test
    public void aReplyGetsCreditsOnlyWithAFiveCharacterReasonAndItsAuthorSeesThem() throws Exception {
        // seed: user 1 replied (comment 1) to user 2's topic 2
        logIn(2);
        long author = credits(1);
        long sender = credits(2);
        MessageHistoryActivity messages = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        CreditSendView replies = messages.creditPage;
        waitFor(() -> !replies.items.isEmpty());
        TopicFeedEntry reply = (TopicFeedEntry) replies.items.get(0);
        assertEquals("先把英雄升到四星再试试", reply.getContent().getText());

        // Data rows start after the header views, so the first reply sits at this position.
        int first = replies.listView.getHeaderViewsCount();
        replies.listView.performItemClick(replies.listView.getAdapter().getView(first, null, replies.listView), first, 0);
        ListMenuDialog menu = (ListMenuDialog) ShadowDialog.getLatestDialog();
        ListView actions = menu.getListView();
        // Action 2 of the reply's menu opens the send dialog.
        actions.performItemClick(actions.getAdapter().getView(2, null, actions), 2, 0);

        AlertDialog send = ShadowAlertDialog.getLatestAlertDialog();
        EditText reason = (EditText) send.findViewById(R.id.content_text);
        // Two characters padded with spaces make 6, yet this is refused, so the five-character
        // rule counts the trimmed text.
        reason.setText("  谢谢  ");
        send.findViewById(R.id.tv_confirm).performClick();
        assertEquals("理由不能少于5个字符", ShadowToast.getTextOfLatestToast());
        // The dialog stays open so the reason can be corrected.
        assertTrue(send.isShowing());

        // Six characters meets the five-character minimum.
        reason.setText("谢谢你的建议");
        send.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        // One credit moves from the sender, user 2, to the author, user 1.
        assertEquals(author + 1, credits(1));
        assertEquals(sender - 1, credits(2));

        // the reply's author finds the credits in the second tab
        logIn(1);
        MessageHistoryActivity received = Robolectric.buildActivity(MessageHistoryActivity.class).setup().get();
        ((ViewPager) received.findViewById(R.id.vpListView)).setCurrentItem(1);
        ListView list = (ListView) received.giftPage.findViewById(R.id.listViewData);
        // Waits until the list holds a data row beyond its headers and footers.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        FeedEntry gift = (FeedEntry) list.getAdapter().getItem(list.getHeaderViewsCount());
        // The gift text joins the count of 1 with the reason that was sent.
        assertEquals("送了你1个葫芦：谢谢你的建议", gift.getContent().getText());
    }
}
