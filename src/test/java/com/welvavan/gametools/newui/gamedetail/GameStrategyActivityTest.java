/*
 * Drives GameStrategyActivity under Robolectric against a local backend that every test starts,
 * covering its four pager pages, the intents that a head icon and a category row start, load-more
 * on the topic page, the repair dialog and the delayed update prompt. Each test builds the
 * activity through open and then polls with waitFor, because the pages fill in asynchronously
 * after the activity is set up. Tests that seed Store records remove those exact objects in a
 * finally block, so a failed assertion cannot leave extra rows behind for later tests.
 */
package com.welvavan.gametools.newui.gamedetail;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.gametools.newui.gamecategory.GameCategoryListActivity;
import com.welvavan.gametools.newui.gamespecial.SpecialZoneActivity;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStrategyActivityTest {

    /**
     * Runs before every test: starts the backend and binds HttpRequestManager to the Robolectric
     * application, since each activity built here loads its pages through that manager.
     */
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Wraps the area id and name in a GameSpecItemInfo under the "game_spec" extra, leaving its
     * other fields at their defaults. setup() takes the activity through create, start and resume,
     * so the pager and its adapter exist on return, though page data may not have arrived yet.
     */
    static ActivityController<GameStrategyActivity> open(int areaId, String name) {
        GameSpecInfo.GameSpecItemInfo spec = new GameSpecInfo.GameSpecItemInfo();
        spec.id = areaId;
        spec.areaName = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStrategyActivity.class).putExtra("game_spec", spec);
        return Robolectric.buildActivity(GameStrategyActivity.class, intent).setup();
    }

    /**
     * Scrolls 300 px ten times, 3000 px in all, idling the main looper after each step so scroll
     * callbacks and any load-more request they post run between steps. It only reaches the end of
     * a list shorter than that distance.
     */
    static void scrollToEnd(ListView list) {
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Finds a pager page by the tag FragmentPagerAdapter gives it, "android:switcher:<pager
     * id>:<position>", and returns null until the pager has created that position. The cast is
     * unchecked, so the variable the caller assigns to picks the type, and a mismatch throws
     * ClassCastException there.
     */
    static <T> T page(GameStrategyActivity activity, int position) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    @Test
    public void showsTheFourTabsFromTheStandInAndOpensTheirTargets() throws Exception {
        ActivityController<GameStrategyActivity> controller = open(2, "海岛奇兵");
        GameStrategyActivity activity = controller.get();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Waits for the fourth page to exist and for its tool list to reach two rows before
        // fetching the other pages, since page returns null for any position the pager has not
        // created yet.
        waitFor(() -> page(activity, 3) != null && ((GameToolsFragment) page(activity, 3)).adapter.getCount() == 2);
        RecommendFragment recommend = page(activity, 0);
        CategoryFragment categories = page(activity, 1);
        GameSpecDetailFragment topics = page(activity, 2);
        // The three fragments were captured above, so this poll only waits for their own requests:
        // recommend info present, two category rows and four topics.
        waitFor(() -> recommend.recommendInfo != null && categories.adapter.getCount() == 2 && topics.adapter.getCount() == 4);

        assertEquals("海岛奇兵", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals(6, recommend.recommendInfo.articlelist.size());
        assertEquals(4, recommend.recommendInfo.menulist.size());
        assertEquals(2, ((GameToolsFragment) page(activity, 3)).adapter.getCount());

        // the first head icon (open type 1, target 11) opens that special zone, on finger up
        ListView list = recommend.listView.getRefreshableView();
        // Passing null as the convertView makes the adapter inflate a new row for position 0, so
        // the icon is found inside a detached view rather than in the on-screen list.
        View icon = recommend.adapter.getView(0, null, list).findViewById(R.id.image1);
        long now = SystemClock.uptimeMillis();
        // A down event followed by an up event at the same point and time forms a complete tap,
        // and the handler acts only on the up event.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // getNextStartedActivity pops the most recently started intent, so this assertion sees
        // only the intent the icon tap produced.
        Intent zone = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(1, zone.getIntExtra(SpecialZoneActivity.EXTRA_ID, 0));
        assertEquals(11, zone.getIntExtra(SpecialZoneActivity.EXTRA_TARGET, 0));

        // a category row opens its article list
        categories.listView.getRefreshableView().performItemClick(null, 1, 0);
        // Position 1 is handed to performItemClick; the started intent must name
        // GameCategoryListActivity and carry category id 31.
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameCategoryListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(31, category.getIntExtra(GameCategoryListActivity.EXTRA_ID, 0));
        controller.destroy();
    }

    @Test
    public void loadMoreOnTheTopicTabAsksForTheNextPageAndAppendsIt() throws Exception {
        // Adds 21 topics to area 2 on top of the four it already has, 25 in total, so the first
        // page returns 20 and one load-more returns the remaining 5.
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            added.add(Store.add("zone_topics", new JSONObject().put("areaId", 2).put("name", "专题" + i).put("desc", "").put("logo", "http://floor.example/img/x.png").put("openModel", 2)));
        }
        try {
            ActivityController<GameStrategyActivity> controller = open(2, "海岛奇兵");
            waitFor(() -> page(controller.get(), 2) != null && ((GameSpecDetailFragment) page(controller.get(), 2)).adapter.getCount() == 20);
            GameSpecDetailFragment topics = page(controller.get(), 2);
            assertEquals(20, topics.adapter.getCount());

            ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(2);
            scrollToEnd(topics.listView.getRefreshableView());
            waitFor(() -> topics.adapter.getCount() == 25);
            assertEquals(25, topics.adapter.getCount());
            // Order traced: the four existing topics fill indexes 0 to 3 and the added ones
            // follow, so the last added, number 20, lands at index 4 + 20 = 24.
            assertEquals("专题20", topics.adapter.getSpecItem(24).name);
            // A more value of 0 after the second page means the backend reported no further pages.
            assertEquals(0, topics.specInfo.more);
            controller.destroy();
        } finally {
            // Removes the same objects Store.add returned, so only this test's 21 topics leave the
            // collection.
            Store.all("zone_topics").removeAll(added);
        }
    }

    @Test
    public void repairAsksFirstAndThenReportsDone() throws Exception {
        ActivityController<GameStrategyActivity> controller = open(2, "海岛奇兵");
        // The repair button must show a confirmation dialog first and do nothing else.
        controller.get().findViewById(R.id.FixButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Read directly after the confirm click with no waitFor, so the toast must already have
        // been posted synchronously by that click.
        assertEquals("修复完成", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void promptsForANewerVersionTwoSecondsAfterOpening() throws Exception {
        // Adds an update record with versionCode 99 and a message; the prompt must show that
        // message.
        JSONObject update = Store.add("updates", new JSONObject().put("file", "hlx_noroottool_update.txt").put("versionCode", 99)
                .put("newVersion", "9.9").put("updateType", 1).put("message", "修复了闪退").put("address", "http://update.example/new.apk"));
        try {
            ActivityController<GameStrategyActivity> controller = open(2, "海岛奇兵");
            // Advances the main looper's clock by 2000 ms so a check the activity scheduled on
            // opening runs, then waits for the network reply to produce the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("修复了闪退", ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
            controller.destroy();
        } finally {
            Store.all("updates").remove(update);
        }
    }
}
