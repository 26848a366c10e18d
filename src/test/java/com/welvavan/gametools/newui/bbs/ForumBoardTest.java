/*
 * Covers the forum tab's board grid, the add-boards screen with its subscribe, back and vote
 * steps, a board's daily sign-in, a refused subscribe, search, the audit queue, sending hulu and a
 * board's expert ranking. Each test first calls logIn from ForumTopicTest, which starts the
 * backend and sets the session key. It then drives the screens and checks the records the app sent
 * through Store, and may seed records through Store beforehand. Server answers arrive on the main
 * looper, so every check after a request polls with waitFor before asserting.
 */
package com.welvavan.gametools.newui.bbs;

import static com.welvavan.gametools.newui.bbs.ForumTopicTest.confirmLatestDialog;
import static com.welvavan.gametools.newui.bbs.ForumTopicTest.logIn;
import static com.welvavan.gametools.newui.bbs.ForumTopicTest.openBoard;
import static com.welvavan.gametools.newui.bbs.ForumTopicTest.openTopic;
import static com.welvavan.gametools.newui.bbs.ForumTopicTest.pick;
import static com.welvavan.gametools.newui.bbs.ForumTopicTest.row;
import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.newui.home.BbsFragment;
import com.welvavan.gametools.widget.TopicAction;

import backend.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The forum tab's boards, adding boards, a board's own rules, search, audit and hulu. */
@RunWith(RobolectricTestRunner.class)
public class ForumBoardTest {

    /** The titles of the boards and section headers in the forum tab's grid rows. */
    static List<String> boardTitles(BbsFragment forum) {
        // The forum list's rows, between its header and footer views, are each a GridView of
        // TopicCategory items, so titles are gathered row by row. getView with a null convertView
        // builds fresh views, so the titles match the adapter's current data.
        ListView list = (ListView) forum.getView().findViewById(R.id.listViewData);
        List<String> titles = new ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            GridView row = (GridView) list.getAdapter().getView(i, null, list);
            for (int j = 0; j < row.getAdapter().getCount(); j++) {
                titles.add(((TopicCategory) row.getAdapter().getItem(j)).getTitle());
            }
        }
        return titles;
    }

    /** A user's hulu, as the profile keeps it. */
    static long credits(long userId) {
        // optLong gives 0 when the profile has no credits field, so a missing field reads as zero
        // hulu.
        return Store.find("profiles", "userID", userId).optLong("credits");
    }

    @Test
    public void subscribingInAddBoardsShowsTheBoardOnTheForumTab() throws Exception {
        logIn(2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BbsFragment forum = BbsFragment.newInstance();
        // executePendingTransactions commits the fragment at once, so forum.getView() is not null
        // when boardTitles first reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> boardTitles(forum).contains("刀塔传奇"));
        // Before the subscription this board is not on the tab, so its later appearance comes from
        // the subscribe step.
        assertFalse(boardTitles(forum).contains("灌水区"));
        View pinned = forum.getView().findViewById(R.id.title_w);
        assertTrue(((TextView) pinned).getText().toString().endsWith("新手入门攻略汇总"));

        CategoryForumListActivity add = Robolectric.buildActivity(CategoryForumListActivity.class).setup().get();
        ListView list = (ListView) add.findViewById(R.id.listViewData);
        // The first level has two entries; clicking position 1 opens a level whose items are
        // TopicCategory boards, which the next wait tells apart by item type.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getAdapter().getItem(0) instanceof TopicCategory);
        View water = list.getAdapter().getView(0, null, list);
        assertEquals("灌水区", ((TextView) water.findViewById(R.id.title)).getText().toString());
        water.findViewById(R.id.rl_subscribe).performClick();
        waitFor(() -> !Store.where("subscriptions", "userID", 2).isEmpty());

        // The first back press only returns from the board level to the first level; only the
        // second press finishes the screen, after which the forum tab shows the new board.
        add.onBackPressed();
        assertFalse(add.isFinishing());
        add.onBackPressed();
        assertTrue(add.isFinishing());
        waitFor(() -> boardTitles(forum).contains("灌水区"));
        assertTrue(boardTitles(forum).contains("灌水区"));
    }

    @Test
    public void aProposedBoardTakesOneVoteAUser() throws Exception {
        logIn(2);
        CategoryForumListActivity add = Robolectric.buildActivity(CategoryForumListActivity.class).setup().get();
        // rightButton switches to the proposed boards; that list has one header view, so adapter
        // position 1 is the first proposed board.
        add.rightButton.performClick();
        ListView list = (ListView) add.findViewById(R.id.listViewData);
        waitFor(() -> list.getHeaderViewsCount() == 1 && list.getAdapter().getCount() == 2);
        View proposed = list.getAdapter().getView(1, null, list);
        proposed.findViewById(R.id.rl_subscribe).performClick();
        // The count shows 1 right after the click, before the server answers; the stored vote is
        // checked separately.
        assertEquals("1", ((TextView) proposed.findViewById(R.id.vote_count)).getText().toString());
        waitFor(() -> Store.where("votes", "cat_id", 5).size() == 1);

        // Rebinding the same view through convertView and clicking again gives the already-voted
        // toast and leaves one vote stored.
        list.getAdapter().getView(1, proposed, list).findViewById(R.id.rl_subscribe).performClick();
        assertEquals("已经投过啦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.where("votes", "cat_id", 5).size());
    }

    @Test
    public void signingInCountsOnceADay() throws Exception {
        logIn(2);
        int before = Store.find("accounts", "userID", 2).getInt("score");
        TopicListActivity board = openBoard(4, "许愿池");
        Button sign = (Button) board.findViewById(R.id.btn_signin);
        sign.performClick();
        // The toast reports 20 experience points, and the account's score is checked to have risen
        // by exactly 20.
        waitFor(() -> "签到成功！增加20经验值！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isClickable());
        assertEquals(before + 20, Store.find("accounts", "userID", 2).getInt("score"));

        // A freshly opened copy of the same board shows the signed text and an unclickable button,
        // so the signed state comes back from the server and is not kept only in the first screen.
        TopicListActivity again = openBoard(4, "许愿池");
        Button signAgain = (Button) again.findViewById(R.id.btn_signin);
        waitFor(() -> signAgain.getText().toString().equals(again.getString(R.string.signed)));
        assertFalse(signAgain.isClickable());
    }

    @Test
    public void aRefusedSubscribeIsUndoneAndCanBeRetried() throws Exception {
        logIn(2);
        // a key the server no longer knows: the app still thinks it is logged in
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", "expired").put("userID", 2)));
        TopicListActivity board = openBoard(2, "我叫MT");
        View subscribe = board.findViewById(R.id.ic_add_class);
        assertEquals(View.VISIBLE, board.findViewById(R.id.rly_add_class).getVisibility());
        subscribe.performClick();
        // The button is disabled while the request runs and is enabled again once the refusal
        // comes back, so the user can try again.
        assertFalse(subscribe.isClickable());
        waitFor(subscribe::isClickable);

        assertTrue(subscribe.isClickable());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.where("subscriptions", "cat_id", 2).isEmpty());
    }

    @Test
    public void searchListsTheBoardsMatchingTopics() throws Exception {
        logIn(2);
        // TopicSearchActivity takes the board as a Serializable extra and TopicListActivity as a
        // Parcelable one; the casts pick the putExtra overload each screen reads.
        TopicCategory board = new TopicCategory(new JSONObject().put("id", 1).put("title", "刀塔传奇"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicSearchActivity.class)
                .putExtra("category", (java.io.Serializable) board);
        TopicSearchActivity search = Robolectric.buildActivity(TopicSearchActivity.class, intent).setup().get();
        // A one-character query is refused locally with a toast; the three-character query then
        // goes to the server.
        search.searchEdit.setText("章");
        search.searchIcon.performClick();
        assertEquals("搜索条件必须大于两个字符", ShadowToast.getTextOfLatestToast());

        search.searchEdit.setText("第八章");
        search.searchIcon.performClick();
        waitFor(() -> !search.items.isEmpty());
        // In board 1 only one topic matches the query.
        assertEquals(1, search.items.size());
        assertEquals("求助：第八章怎么过", ((TopicItem) search.items.get(0)).getTitle());
    }

    @Test
    public void theAuditQueuePassesTheWaitingTopic() throws Exception {
        logIn(1);
        // Replaces the key that logIn(1) set with one carrying role 2, while the stored session
        // record stays the one logIn added.
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", "forum-test-1").put("userID", 1).put("role", 2)));
        AuditTopicActivity audit = Robolectric.buildActivity(AuditTopicActivity.class).setup().get();
        waitFor(() -> audit.findViewById(R.id.title) != null
                && ((TextView) audit.findViewById(R.id.title)).getText().length() > 0);
        TextView title = (TextView) audit.findViewById(R.id.title);
        // The stored topic is found by the shown title, trimmed, and starts with audit 0.
        JSONObject shown = Store.find("topics", "title", title.getText().toString().trim());
        assertEquals(0, shown.optInt("audit"));

        audit.findViewById(R.id.btn_pass).performClick();
        // Passing sets the record's audit to 1, and the screen moves on to a topic with a
        // different title.
        waitFor(() -> shown.optInt("audit") == 1 && !title.getText().toString().trim().equals(shown.optString("title")));
        assertEquals(1, shown.optInt("audit"));
        assertFalse(title.getText().toString().trim().equals(shown.optString("title")));
    }

    @Test
    public void huluGoesFromTheSenderToTheAuthorWithAReason() throws Exception {
        logIn(2);
        long senderBefore = credits(2);
        long authorBefore = credits(1);
        TopicDetailActivity detail = openTopic(openBoard(1, "刀塔传奇"), "新手入门攻略汇总");
        // Row 0 is the topic itself; rly_popo opens its action menu, from which SEND_HULU opens
        // the reason form.
        row(detail, 0).findViewById(R.id.rly_popo).performClick();
        pick(TopicAction.SEND_HULU);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.content_text)).setText("好");
        // A one-character reason is refused with a toast; the form stays open, so the same dialog
        // takes the longer reason.
        confirmLatestDialog();
        assertEquals("理由不能少于5个字符", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.content_text)).setText("攻略写得很详细");
        confirmLatestDialog();
        waitFor(() -> !Store.where("credits", "postID", 1).isEmpty());
        // One hulu moves: the sender's credits drop by 1 and the author's rise by 1.
        assertEquals(senderBefore - 1, credits(2));
        assertEquals(authorBefore + 1, credits(1));
        // The open topic page also updates its own score count to 1 without being reopened.
        waitFor(() -> ((TopicItem) detail.detailData.get(0)).getScoreCount() == 1);
    }

    @Test
    public void theBoardsExpertsAreRankedByTheirPosts() throws Exception {
        logIn(2);
        long now = System.currentTimeMillis();
        // Seeds two audited topics by user 2 in board 3; postID is copied from the id that
        // Store.add assigned.
        for (int i = 0; i < 2; i++) {
            JSONObject topic = Store.add("topics", new JSONObject().put("cat_id", 3).put("userID", 2).put("title", "水贴" + i)
                    .put("detail", "今天天气不错").put("images", new JSONArray()).put("createTime", now).put("activeTime", now)
                    .put("audit", 1));
            topic.put("postID", topic.getLong("id"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDarenActivity.class).putExtra("categoryId", 3L);
        CategoryDarenActivity daren = Robolectric.buildActivity(CategoryDarenActivity.class, intent).setup().get();
        ListView list = (ListView) daren.findViewById(R.id.listViewData);
        // One expert row is expected: user 2, whose week total of 2 matches the two seeded topics.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("玩家一号", ((TextView) first.findViewById(R.id.nick)).getText().toString().trim());
        assertEquals("2", ((TextView) first.findViewById(R.id.weektotal)).getText().toString());
    }
}
