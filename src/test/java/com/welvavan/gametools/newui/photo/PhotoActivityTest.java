/*
 * Walks the photo viewer across folders served by BackendServer. The wall lists three folders, and
 * a tap on a thumbnail in its first row opens PhotoActivity with folder id 1. On that folder's
 * last photo, the right arrow finishes the viewer and opens folder id 2. The last folder hides the
 * right arrow and keeps its photos, title and counter through recreate. Finally the test empties
 * the Store's folder records, refreshes the wall to an empty list and puts the records back.
 */
package com.welvavan.gametools.newui.photo;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.widget.ToastUtil;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void theViewerMovesToTheNextFolderAndStopsAtTheLast() throws Exception {
        BackendServer.start();
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication());
        ToastUtil.startSpecialPage(RuntimeEnvironment.getApplication());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PhotoWallActivity> wall = Robolectric.buildActivity(PhotoWallActivity.class, start).setup();
        PhotoWallFragment folders = (PhotoWallFragment) wall.get().getSupportFragmentManager().findFragmentById(R.id.content);
        // The wall's adapter fills asynchronously; three items is the folder count the rest of the
        // test relies on.
        waitFor(() -> folders.adapter.items.size() == 3);
        // The row view is built straight from the adapter with the refreshable list as parent, so
        // no layout pass is needed. Its thumb2 is the thumbnail whose folder carries id 1.
        View thumb = folders.adapter.getView(0, null, folders.listView.getRefreshableView()).findViewById(R.id.thumb2);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point go through the view's touch handling as a
        // tap, rather than calling performClick.
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent second = shadowOf(wall.get()).getNextStartedActivity();
        assertEquals(1, second.getIntExtra("photo_folder_id", -1));

        // folder 2 of 3 has two photos: the right arrow shows on its last photo and opens folder 3
        ActivityController<PhotoActivity> viewer = Robolectric.buildActivity(PhotoActivity.class, second).setup();
        PhotoActivity activity = viewer.get();
        // Two photo URLs mark the folder as loaded, and the counter then reads 1/2.
        waitFor(() -> activity.photoUrls.size() == 2);
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The pager was just moved to index 1, the last of two photos, and the right arrow shows
        // there.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_right).getVisibility());
        activity.findViewById(R.id.img_right).performClick();
        // The click both finishes this viewer and starts the next one, so the next intent is read
        // from this activity's shadow.
        assertTrue(activity.isFinishing());
        Intent third = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, third.getIntExtra("photo_folder_id", -1));

        // folder 3 is the last and has a single photo: no way further right, back to the left
        ActivityController<PhotoActivity> last = Robolectric.buildActivity(PhotoActivity.class, third).setup();
        waitFor(() -> last.get().photoUrls.size() == 1);
        // The right arrow is expected to be INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, last.get().findViewById(R.id.img_right).getVisibility());
        assertEquals(View.VISIBLE, last.get().findViewById(R.id.img_left).getVisibility());

        // recreated (rotation), it shows the same photo, title and counter without asking again
        String title = ((TextView) last.get().findViewById(R.id.header_title)).getText().toString();
        // An empty title would let the equality check after recreate pass trivially, so it is
        // ruled out first.
        assertFalse(title.isEmpty());
        // recreate destroys and rebuilds the activity. The checks that follow do not wait, so the
        // photos, adapter count, title and counter must be present immediately.
        last.recreate();
        assertEquals(1, last.get().photoUrls.size());
        assertEquals(1, last.get().pagerAdapter.getCount());
        assertEquals(title, ((TextView) last.get().findViewById(R.id.header_title)).getText().toString());
        assertEquals("1/1", ((TextView) last.get().findViewById(R.id.tv_index)).getText().toString());
        last.destroy();
        viewer.destroy();

        // a refresh that finds no folders empties the wall, and the list lays out its new count
        List<JSONObject> kept = new ArrayList<>(Store.all("zone_photo_folders"));
        Store.all("zone_photo_folders").clear();
        // A RefreshListener built on the fragment is called directly, as a pull on the list would
        // call it.
        new RefreshListener(folders).onRefresh(folders.listView);
        waitFor(() -> folders.adapter.items.isEmpty());
        // The records go back once the empty reply has reached the adapter.
        Store.all("zone_photo_folders").addAll(kept);
        // A layout pass at 480 by 800 runs the list over the now-empty adapter before the count is
        // checked.
        folders.listView.getRefreshableView().layout(0, 0, 480, 800);
        assertEquals(0, folders.adapter.getCount());
        wall.destroy();
    }
}
