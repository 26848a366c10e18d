/*
 * Checks SpecialZoneActivity for each zone type, 1 to 4, and load-more paging on type 4. Every
 * zone is opened through ToastUtil.openSpecDetail and the intent it starts, so the zone type
 * travels as an extra and picks the fragment put into R.id.content. The fragments load
 * asynchronously, so each assertion is preceded by a waitFor on the field the load fills; the
 * paging test seeds articles and removes them in finally.
 */
package com.welvavan.gametools.newui.gamespecial;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.noroot.gametools.R;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.widget.ToastUtil;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialZoneActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Opens a zone the way the topic tab does, through ToastUtil.openSpecDetail. */
    static ActivityController<SpecialZoneActivity> open(int topicId, int zoneType) {
        // The desc argument is empty; only topicId and zoneType change between callers.
        ToastUtil.openSpecDetail(RuntimeEnvironment.getApplication(), topicId, "专题", "", zoneType);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SpecialZoneActivity.class, intent).setup();
    }

    /**
     * Unchecked cast decided by the assignment target, so a wrong zone-type-to-fragment pairing
     * fails there with ClassCastException.
     */
    static <T extends Fragment> T content(ActivityController<SpecialZoneActivity> controller) {
        return (T) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void eachZoneTypeShowsItsItems() throws Exception {
        // Types 1, 2, 3 and 4 map here to SpecialZoneOneFragment, SpecialZoneFragment,
        // SpecialZoneTabFragment and SpecialZoneFourFragment.
        ActivityController<SpecialZoneActivity> one = open(11, 1);
        SpecialZoneOneFragment subTopics = content(one);
        waitFor(() -> subTopics.zoneInfo != null);
        assertEquals(2, subTopics.zoneInfo.topiclist.size());
        assertEquals("新手攻略", subTopics.titleView.getText().toString());
        // a sub-topic cell opens the dialog with that sub-topic's articles
        subTopics.adapter.getView(0, null, subTopics.listView.getRefreshableView()).findViewById(R.id.container1).performClick();
        // Lets the cell click finish showing the dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PullToRefreshListView articles = (PullToRefreshListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The dialog's list carries header or footer views, so its adapter is a
        // HeaderViewListAdapter, which is unwrapped to reach the grid adapter.
        SpecialZoneTopicGridAdapter dialogAdapter = (SpecialZoneTopicGridAdapter)
                ((HeaderViewListAdapter) articles.getRefreshableView().getAdapter()).getWrappedAdapter();
        // getRow(0) stays null until the sub-topic's articles have loaded.
        waitFor(() -> dialogAdapter.getRow(0) != null);
        assertEquals("司令部升级顺序", dialogAdapter.getRow(0).item1.title);
        one.destroy();

        ActivityController<SpecialZoneActivity> two = open(12, 2);
        SpecialZoneFragment grid = content(two);
        waitFor(() -> grid.zoneInfo != null);
        assertEquals(2, grid.zoneInfo.articlelist.size());
        // a page appended to a grid is grouped into rows of four with the items before it, once
        grid.adapter.setItems(new ArrayList<>(grid.zoneInfo.articlelist), false);
        // Traced: the two loaded articles plus the same two appended make four items, which form
        // one row of four.
        assertEquals(1, grid.adapter.getCount());
        two.destroy();

        ActivityController<SpecialZoneActivity> three = open(13, 3);
        SpecialZoneTabFragment tabs = content(three);
        waitFor(() -> tabs.tabsAdapter != null);
        assertEquals(2, tabs.tabsAdapter.getCount());
        assertEquals("步兵", tabs.tabsAdapter.getPageTitle(0));
        // The tab pages come from a FragmentPagerAdapter, so page 0 is found by its switcher tag
        // once the pager has created it.
        waitFor(() -> three.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0") != null);
        SpecialZoneListFragment tab = (SpecialZoneListFragment) three.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        waitFor(() -> tab.detail != null);
        assertEquals("步兵海战术", tab.detail.articlelist.get(0).title);
        int items = tab.detail.articlelist.size();
        tab.adapter.updateItems(new ArrayList<>(tab.detail.articlelist), false);
        // Each row holds four items; appending a copy doubles the count, and (2 * items + 3) / 4
        // rounds up, so 3 items become 6 and then (6 + 3) / 4 = 2 rows.
        assertEquals((2 * items + 3) / 4, tab.adapter.getCount());
        three.destroy();

        ActivityController<SpecialZoneActivity> four = open(14, 4);
        SpecialZoneFourFragment described = content(four);
        waitFor(() -> described.zoneInfo != null);
        assertEquals("先升级登陆艇和火炮，再挑战黑暗卫队。", described.zoneInfo.articlelist.get(0).desc);
        int answers = described.zoneInfo.articlelist.size();
        described.adapter.setItems(new ArrayList<>(described.zoneInfo.articlelist), false);
        // Same rounding as the tab list: 2 answers appended to themselves give 4 items and (4 + 3)
        // / 4 = 1 row.
        assertEquals((2 * answers + 3) / 4, described.adapter.getCount());
        four.destroy();
    }

    @Test
    public void zoneTypeFourKeepsLoadingPagesUntilTheLast() throws Exception {
        List<JSONObject> added = new ArrayList<>();
        // 84 added articles plus the one already on topic 14 make 85, which pages of 40 serve as
        // 40, 80 and then 85.
        for (int i = 0; i < 84; i++) {
            added.add(Store.add("zone_articles", new JSONObject().put("topicId", 14).put("title", "问题" + i).put("desc", "答" + i)
                    .put("logo", "http://floor.example/img/q.png").put("articleUrl", "http://tools.example/article/q" + i).put("createTime", "1400000000000")));
        }
        try {
            ActivityController<SpecialZoneActivity> controller = open(14, 4);
            SpecialZoneFourFragment fragment = content(controller);
            waitFor(() -> fragment.zoneInfo != null);
            assertEquals(40, fragment.zoneInfo.articlelist.size());
            ListView list = fragment.listView.getRefreshableView();
            // Each round scrolls 4000 px in ten steps, idling between them so load-more can
            // trigger, then waits for the next running total.
            for (int size : new int[] {80, 85}) {
                for (int i = 0; i < 10; i++) {
                    list.scrollListBy(400);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                waitFor(() -> fragment.zoneInfo.articlelist.size() == size);
                assertEquals(size, fragment.zoneInfo.articlelist.size());
            }
            controller.destroy();
        } finally {
            // Removes exactly the 84 objects this test added, even when an assertion fails.
            Store.all("zone_articles").removeAll(added);
        }
    }
}
