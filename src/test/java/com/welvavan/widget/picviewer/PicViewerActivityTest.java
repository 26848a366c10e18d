/*
 * Tests the picture viewer in two parts. TouchImageView is tested on its own for pinch zoom and
 * for when it lets the pager scroll. PicViewerActivity is opened from a read-only PhotoWall whose
 * pictures the local backend serves. upload stores PNGs of known widths, so each page is told by
 * its drawable's intrinsic width. Touch input is built by hand with MotionEvent.obtain and sent
 * straight to the views.
 */
package com.welvavan.widget.picviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.widget.photowall.PhotoWallItem;
import com.welvavan.widget.photowall.PhotoWall;
import com.welvavan.widget.picviewer.touchgallery.GalleryWidget.GalleryViewPager;
import com.welvavan.widget.picviewer.touchgallery.TouchView.TouchImageView;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PicViewerActivityTest {

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper each time, and returns quietly on
     * timeout; the assertions that follow catch a failure.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A picture kept on the upload host, as an upload leaves it. */
    static String upload(int width) throws Exception {
        // Each picture is 60 px high and width px wide, so the pages differ only by width.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The store assigns the id; it is written back as text, and the record gets a url that
        // carries it.
        JSONObject file = Store.add("files", new JSONObject().put("data", Base64.getEncoder().encodeToString(png.toByteArray())));
        String fid = file.get("id").toString();
        file.put("id", fid).put("url", "http://upload.example/file?fid=" + fid);
        return file.getString("url");
    }

    /**
     * A down and an up one pixel apart, 50 ms later, a move small enough to be a tap and not a
     * drag.
     */
    static void tap(GalleryViewPager pager) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 101, 100, 0));
    }

    /**
     * One pointer per x, with ids 0, 1 and so on in order, all at y 200.
     */
    static MotionEvent event(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers moving apart from 100 px to 300 px: twice the size. */
    static void pinch(TouchImageView image) {
        image.onTouchEvent(event(MotionEvent.ACTION_DOWN, 110));
        // The second finger goes down as pointer index 1, set in the action's pointer index bits.
        image.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 110, 210));
        // Ten steps move each finger 10 px outward: the gap grows from 100 px (110 to 210) to 300
        // px (10 to 310).
        for (int step = 1; step <= 10; step++) {
            image.onTouchEvent(event(MotionEvent.ACTION_MOVE, 110 - 10 * step, 210 + 10 * step));
        }
        image.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 310));
        image.onTouchEvent(event(MotionEvent.ACTION_UP, 10));
    }

    @Test
    public void aZoomedPictureHoldsThePagerUntilDraggedToItsEdge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchImageView image = new TouchImageView(activity);
        activity.setContentView(image);
        image.setImageBitmap(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888));
        // Idling lets the 320 by 200 bitmap be laid out before the first check; at base scale the
        // pager may scroll.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.pagerCanScroll());

        pinch(image);
        // Zoomed in, the image keeps drags for itself and touches neither edge.
        assertFalse(image.pagerCanScroll());
        assertFalse(image.onLeftSide || image.onRightSide);
        image.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
        // A 900 px drag to the right brings the image's left edge into view, so only onLeftSide
        // holds.
        image.onTouchEvent(event(MotionEvent.ACTION_MOVE, 1000));
        assertTrue(image.onLeftSide);
        assertFalse(image.onRightSide);

        image.resetScale();
        // Back at base scale the image fits, so both edges count and the pager may scroll again.
        assertTrue(image.pagerCanScroll() && image.onLeftSide && image.onRightSide);
    }

    @Test
    public void aTopicPictureOpensTheViewerWhichLoadsPagesAndClosesOnATap() throws Exception {
        BackendServer.start();
        Activity topic = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoWall wall = new PhotoWall(topic);
        wall.setReadOnly(true);
        for (int width : new int[] {80, 90, 100}) {
            PhotoWallItem photo = new PhotoWallItem();
            photo.setUrl(upload(width));
            wall.addPhoto(photo);
        }
        // Position 1 is the second of three pictures, the 90 px one, so the viewer opens on page 2
        // of 3.
        wall.performItemClick(null, 1, 1);

        Intent intent = shadowOf(topic).getNextStartedActivity();
        PicViewerActivity viewer = Robolectric.buildActivity(PicViewerActivity.class, intent).setup().get();
        TextView page = (TextView) viewer.findViewById(R.id.tv_page);
        GalleryViewPager pager = (GalleryViewPager) viewer.findViewById(R.id.gallery_pager);
        assertEquals("2/3", page.getText().toString());
        // Pages load from the backend off the main thread, so the drawable is awaited before its
        // width is read.
        waitFor(() -> pager.currentImage != null && pager.currentImage.getDrawable() != null);
        assertEquals(90, pager.currentImage.getDrawable().getIntrinsicWidth());
        assertTrue(pager.currentImage.pagerCanScroll());

        // Moving to the last page updates the page text and the current image only after looper
        // work, hence the waits.
        pager.setCurrentItem(2);
        waitFor(() -> page.getText().toString().equals("3/3"));
        assertEquals("3/3", page.getText().toString());
        waitFor(() -> pager.currentImage.getDrawable() != null);
        assertNotNull(pager.currentImage.getDrawable());
        assertEquals(100, pager.currentImage.getDrawable().getIntrinsicWidth());

        // A tap on the pager closes the viewer.
        tap(pager);
        assertTrue(viewer.isFinishing());
    }
}
