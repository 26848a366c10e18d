/*
 * Tests posting, opening, replying to, moving and reporting a board's topics, and supplies the
 * static helpers that ForumBoardTest imports. Robolectric only records the activities a screen
 * starts, so next rebuilds each one from its recorded intent, and receiveResult hands results back
 * to the caller. logIn ensures a session record exists and sets the app's key, openBoard waits for
 * a board's first page, openTopic opens a listed topic, and pick and confirmLatestDialog drive the
 * dialog on top. Tests seed extra topics and comments through Store and assert on the stored
 * records.
 */
package com.welvavan.gametools.newui.bbs;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.data.topic.TopicReply;
import com.welvavan.gametools.utils.ReportType;
import com.welvavan.gametools.widget.TopicAction;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;

import backend.BackendServer;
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

/** A board's topics: posting, opening, replying, moving and reporting, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForumTopicTest {

    /** A key the stand-in knows, set as the login screen sets it. */
    static void logIn(long userId) throws Exception {
        BackendServer.start();
        String key = "forum-test-" + userId;
        // Adds the session only when its key is missing, so calling logIn twice for one user
        // leaves one record.
        if (Store.find("sessions", "_key", key) == null) {
            Store.add("sessions", new JSONObject().put("_key", key).put("userID", userId));
        }
        // The key carries only _key and userID, no role field.
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", userId)));
    }

    /** A board's list, opened as ToastUtil.openTopicCategory opens it. */
    static TopicListActivity openBoard(long id, String title) throws Exception {
        TopicCategory board = new TopicCategory(new JSONObject().put("id", id).put("title", title));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("category", (android.os.Parcelable) board);
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        // the first page brings the board's own data, which replaces the one of the intent
        TopicCategory fromIntent = list.category;
        // Compares references, so the wait ends once the field holds any new object, even one with
        // equal contents.
        waitFor(() -> list.category != fromIntent);
        return list;
    }

    /**
     * Returns -1 when no loaded item has the title; callers add the list's header count to the
     * result.
     */
    static int indexOf(TopicListActivity list, String title) {
        for (int i = 0; i < list.items.size(); i++) {
            if (((TopicItem) list.items.get(i)).getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /** Starts the activity the caller asked for, with the caller's intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivityForResult takes the recorded start off the queue; the class check
        // fails fast when a click opened another screen.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks the entry with this tag in the menu on top. */
    static void pick(Object tag) {
        // The cast fails if the dialog on top is not a ListMenuDialog.
        ListMenuDialog menu = (ListMenuDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Tags are compared with equals, so the type matters: pick(2L) matches a Long tag but
            // not an Integer 2.
            if (tag.equals(((ListItem) items.getItem(i)).getTag())) {
                menu.getListView().performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no menu entry " + tag);
    }

    /** A row of a topic's page as its list binds it (0 is the topic itself). */
    static View row(TopicDetailActivity detail, int position) {
        ListView list = (ListView) detail.findViewById(R.id.listViewData);
        // Adds the header count so that position 0 is the topic's own row.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws NullPointerException when the latest dialog has no tv_confirm view.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Writes and sends in the publish screen, then leaves it as the user does. */
    static void send(PublishTopicActivity publish, String title, String text) throws Exception {
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_content)).setText(text);
        publish.findViewById(R.id.btn_submit).performClick();
        // The confirmation dialog appears only after the server answers the submit, so the wait
        // needs all three conditions before it can click confirm.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        confirmLatestDialog();
        assertTrue(publish.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
    }

    static TopicDetailActivity openTopic(TopicListActivity list, String title) throws Exception {
        int index = indexOf(list, title);
        // If the title is not listed, indexOf gives -1 and the click lands on the wrong position.
        list.listView.performItemClick(null, index + list.listView.getHeaderViewsCount(), 0);
        TopicDetailActivity detail = next(list, TopicDetailActivity.class);
        // detailData stays null until the topic's first page loads.
        waitFor(() -> detail.detailData != null);
        return detail;
    }

    @Test
    public void aTopicWithoutTitleIsRefused() throws Exception {
        logIn(2);
        TopicListActivity list = openBoard(1, "刀塔传奇");
        list.findViewById(R.id.sys_header_flright_img).performClick();
        PublishTopicActivity publish = next(list, PublishTopicActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("只有内容没有标题");
        publish.findViewById(R.id.btn_submit).performClick();

        // An empty title is refused locally: the screen stays open and nothing is stored.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertTrue(Store.where("topics", "detail", "只有内容没有标题").isEmpty());
    }

    @Test
    public void aPostedTopicIsListedOpensWithItsTextAndTakesAReply() throws Exception {
        logIn(2);
        TopicListActivity list = openBoard(1, "刀塔传奇");
        list.findViewById(R.id.sys_header_flright_img).performClick();
        PublishTopicActivity publish = next(list, PublishTopicActivity.class);
        send(publish, "第九章阵容分享", "光法加火女，稳过第九章");

        // Hands RESULT_OK back to the board list as if the publish screen had returned, which
        // makes the list reload and show the new topic.
        shadowOf(list).receiveResult(publish.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> indexOf(list, "第九章阵容分享") >= 0);
        assertTrue(indexOf(list, "第九章阵容分享") >= 0);

        TopicDetailActivity detail = openTopic(list, "第九章阵容分享");
        assertEquals("第九章阵容分享", ((TextView) detail.findViewById(R.id.title)).getText().toString().trim());
        assertEquals("光法加火女，稳过第九章", ((TopicItem) detail.detailData.get(0)).getDetail());

        detail.findViewById(R.id.btn_reply).performClick();
        PublishTopicActivity reply = next(detail, PublishTopicActivity.class);
        // A reply may have an empty title; only the text is filled in.
        send(reply, "", "感谢分享，已经过了");
        shadowOf(detail).receiveResult(reply.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> detail.detailData.size() == 2);
        TopicReply answer = (TopicReply) detail.detailData.get(1);
        assertEquals("感谢分享，已经过了", answer.getDetail());
        // The first reply on a topic gets floor 1.
        assertEquals(1, answer.getFloor());
    }

    @Test
    public void aReplyThatStartsANewPageIsShownOnThatPage() throws Exception {
        logIn(2);
        JSONObject topic = Store.add("topics", new JSONObject().put("cat_id", 1).put("userID", 2)
                .put("title", "二十条回复的帖子").put("detail", "第一页已满").put("images", new JSONArray())
                .put("createTime", 1700400000000L).put("activeTime", 1700400000000L).put("audit", 1));
        topic.put("postID", topic.getLong("id"));
        // Twenty replies, floors 1 to 20, fill the first page: the page holds 21 items, the topic
        // plus 20 replies.
        for (int floor = 1; floor <= 20; floor++) {
            JSONObject comment = Store.add("comments", new JSONObject().put("postID", topic.getLong("id")).put("userID", 1)
                    .put("floor", floor).put("detail", "回复" + floor).put("images", new JSONArray()).put("refID", 0)
                    .put("state", 0).put("createTime", 1700400000000L));
            comment.put("commentID", comment.getLong("id"));
        }
        TopicDetailActivity detail = openTopic(openBoard(1, "刀塔传奇"), "二十条回复的帖子");
        assertEquals(21, detail.detailData.size());

        detail.findViewById(R.id.btn_reply).performClick();
        PublishTopicActivity reply = next(detail, PublishTopicActivity.class);
        send(reply, "", "第二页的第一条回复");
        shadowOf(detail).receiveResult(reply.getIntent(), Activity.RESULT_OK, null);
        // The new reply, floor 21, belongs on the next page, yet it must appear as the last item
        // of the open page.
        waitFor(() -> lastReply(detail).equals("第二页的第一条回复"));
        assertEquals("第二页的第一条回复", lastReply(detail));
    }

    private static String lastReply(TopicDetailActivity detail) {
        Object last = detail.detailData.get(detail.detailData.size() - 1);
        // Gives "" when the last item is not a reply, so the wait keeps polling instead of
        // throwing.
        return last instanceof TopicReply ? ((TopicReply) last).getDetail() : "";
    }

    @Test
    public void aModeratorMovesATopicToAnotherBoard() throws Exception {
        logIn(2);
        JSONObject topic = Store.add("topics", new JSONObject().put("cat_id", 1).put("userID", 2)
                .put("title", "这帖发错版了").put("detail", "应该发到我叫MT").put("images", new JSONArray())
                .put("createTime", 1700400000000L).put("activeTime", 1700400000000L).put("audit", 1));
        topic.put("postID", topic.getLong("id"));
        // The topic belongs to user 2, but the move is made as user 1.
        logIn(1);
        TopicDetailActivity detail = openTopic(openBoard(1, "刀塔传奇"), "这帖发错版了");

        row(detail, 0).findViewById(R.id.rly_popo).performClick();
        pick(TopicAction.MOVETOPIC);
        MoveTopicActivity move = next(detail, MoveTopicActivity.class);
        // The move screen shows its board menu once the boards load; pick(2L) chooses board 2 by
        // its Long tag, and the confirm step submits.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListMenuDialog);
        pick(2L);
        confirmLatestDialog();
        waitFor(move::isFinishing);

        // The stored record now has cat_id 2; opening both boards shows it listed only in board 2.
        assertEquals(2, topic.getLong("cat_id"));
        assertTrue(indexOf(openBoard(2, "我叫MT"), "这帖发错版了") >= 0);
        assertEquals(-1, indexOf(openBoard(1, "刀塔传奇"), "这帖发错版了"));
    }

    @Test
    public void aReportReachesTheServer() throws Exception {
        logIn(2);
        TopicDetailActivity detail = openTopic(openBoard(1, "刀塔传奇"), "新手入门攻略汇总");

        row(detail, 0).findViewById(R.id.rly_popo).performClick();
        pick(TopicAction.REPORT_TOPIC);
        // Picking ReportType.AD sends the report at once; the record is stored with type 2, reason
        // 201 and the reporter's userID.
        pick(ReportType.AD);
        waitFor(() -> !Store.where("reports", "target_id", 1).isEmpty());

        JSONObject report = Store.where("reports", "target_id", 1).get(0);
        assertEquals(2, report.getInt("type"));
        assertEquals(201, report.getInt("reason"));
        assertEquals(2, report.getLong("userID"));
    }
}
