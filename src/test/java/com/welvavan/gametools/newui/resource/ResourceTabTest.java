/*
 * Tests the resource tabs of HomeActivity against 25 extra games stored under catid 99. The
 * recommended page shows 20 of them, scrolling to its end appends more, and recreate keeps what it
 * showed. The latest page reloads on a pull gesture to put a newly added game first. The category
 * grid opens a list with cat_id 1, and a share broadcast records share102 in the default
 * preferences. The @Before method adds the games and builds the activity, and the @After method
 * removes every record in added, including those a test adds.
 */
package com.welvavan.gametools.newui.resource;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.newui.home.HomeActivity;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceTabTest {

    /** The titles of the games a list shows, below its headers. */
    static List<String> titles(PullToRefreshListView list) {
        // Skips header and footer rows by count, so only game rows are cast to GameItem. A list
        // holding only headers and footers gives an empty result.
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            titles.add(((GameItem) adapter.getItem(i)).getAppTitle());
        }
        return titles;
    }

    /**
     * Collects titles of stored records from index from up to to, capped at the list size. For
     * example, asking for 0 to 40 when 30 records are stored gives 30 titles.
     */
    static List<String> storedTitles(List<JSONObject> games, int from, int to) {
        List<String> titles = new ArrayList<>();
        for (int i = from; i < Math.min(to, games.size()); i++) {
            titles.add(games.get(i).optString("apptitle"));
        }
        return titles;
    }

    /**
     * Every record added to the Store, so removeTheGames can take each one out again.
     */
    final List<JSONObject> added = new ArrayList<>();
    HomeActivity home;
    ViewPager pager;
    ActivityController<HomeActivity> controller;

    @After
    public void removeTheGames() {
        for (JSONObject game : added) {
            Store.remove("games", game);
        }
    }

    @Before
    public void openHome() throws Exception {
        BackendServer.start();
        // more games than one page holds, in a category of their own
        for (int i = 1; i <= 25; i++) {
            // appid runs from 9001 to 9025, with createtime rising with i and hot equal to i. This
            // makes 测试游戏25 the newest of the added games.
            added.add(Store.add("games", new JSONObject().put("appid", 9000 + i).put("catid", 99).put("apptype", 2)
                    .put("apptitle", "测试游戏" + i).put("createtime", 1500000000000L + i).put("hot", i)));
        }
        // setup runs the full lifecycle, so the pager's pages exist and can be found by fragment
        // tag.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        pager = (ViewPager) home.findViewById(R.id.vp_content);
    }

    /** The list of the resource page at the position (0 recommended, 1 latest, 2 categories, ...). */
    PullToRefreshListView list(int position) {
        // The tag follows the android:switcher:<pager id>:<position> form FragmentPagerAdapter
        // gives its pages. The list is looked up inside the page's view, so that page must already
        // have been created.
        return (PullToRefreshListView) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position)
                .getView().findViewById(R.id.listViewData);
    }

    @Test
    public void recommendedListsTheStoredGamesAndLoadMoreAppendsTheNextPage() throws Exception {
        List<JSONObject> games = Store.all("games");
        PullToRefreshListView list = list(0);
        // Twenty titles make one page, and they must match the first 20 records in the Store's
        // order.
        waitFor(() -> titles(list).size() == 20);
        assertEquals(storedTitles(games, 0, 20), titles(list));

        // the end of the list comes into view
        list.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
        // Calling onScroll with the visible range reaching the adapter's end acts as scrolling to
        // the bottom. More than 20 titles means the next page arrived.
        waitFor(() -> titles(list).size() > 20);
        // storedTitles caps at the store size, so this expects every stored record up to the 40th.
        assertEquals(storedTitles(games, 0, 40), titles(list));

        // a turn of the device rebuilds the home screen, and its nested page keeps what it showed
        controller.recreate();
        // recreate yields a new activity instance, so home is fetched again before list(0) looks
        // up the page by tag.
        home = controller.get();
        // There is no wait here: the rebuilt page must show the same titles at once.
        assertEquals(storedTitles(games, 0, 40), titles(list(0)));
    }

    @Test
    public void latestLoadsWhenSelectedAndACategoryTapOpensItsList() throws Exception {
        // Selecting position 1 is what should start the latest page's load.
        pager.setCurrentItem(1);
        PullToRefreshListView latest = list(1);
        waitFor(() -> !titles(latest).isEmpty());
        // The first row is 测试游戏25, which has the largest createtime of the added records.
        assertEquals("测试游戏25", titles(latest).get(0));

        // a game released since: a finger pull down from the top reloads page one
        added.add(Store.add("games", new JSONObject().put("appid", 9026).put("catid", 99).put("apptype", 2)
                .put("apptitle", "测试游戏26").put("createtime", 1500000000000L + 26)));
        // All events share one timestamp. The moves step 20 pixels at a time from y 20 to 620, a
        // 600 pixel pull, before the UP releases it.
        long now = SystemClock.uptimeMillis();
        latest.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int y = 20; y <= 620; y += 20) {
            latest.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        latest.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 620, 0));
        // The reload is done when the newly added game heads the list.
        waitFor(() -> "测试游戏26".equals(titles(latest).get(0)));
        assertEquals("测试游戏26", titles(latest).get(0));

        pager.setCurrentItem(2);
        PullToRefreshListView grid = list(2);
        // The categories page needs more than three adapter rows before its second row past the
        // headers is read.
        waitFor(() -> grid.getAdapter().getCount() > 3);
        // row 0 is the section title, row 1 the first two categories
        ListAdapter cells = ((android.widget.GridView) grid.getAdapter().getView(grid.getHeaderViewsCount() + 1, null, grid)).getAdapter();
        // The row at that position wraps a GridView. Its first cell is the first category, 策略,
        // whose rl_cate view takes the click.
        View first = cells.getView(0, null, grid);
        assertEquals("策略", ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.findViewById(R.id.rl_cate).performClick();
        // The category list is started from the home activity, with cat_id passed as a long.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(1L, opened.getLongExtra("cat_id", 0));
    }

    @Test
    public void aShareUnlocksTheGamesDownload() throws Exception {
        // The broadcast is sent with id 102 and true. Idling the main looper delivers it before
        // the preference is read.
        BroadcastHelper.sendShare(102, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The default preferences are reached through the pager's context, and share102 must hold
        // 1 afterwards.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(pager.getContext()).getInt("share102", 0));
    }
}
