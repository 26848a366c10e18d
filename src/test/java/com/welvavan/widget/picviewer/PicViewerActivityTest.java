package com.welvavan.widget.picviewer;

import static org.junit.Assert.assertEquals;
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
import com.welvavan.widget.photowall.PhotoInfo2;
import com.welvavan.widget.photowall.PhotoWall;
import com.welvavan.widget.picviewer.touchgallery.GalleryWidget.GalleryViewPager;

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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A picture kept on the upload host, as an upload leaves it. */
    static String upload(int width) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject file = Store.add("files", new JSONObject().put("data", Base64.getEncoder().encodeToString(png.toByteArray())));
        String fid = file.get("id").toString();
        file.put("id", fid).put("url", "http://upload.example/file?fid=" + fid);
        return file.getString("url");
    }

    static void tap(GalleryViewPager pager) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 101, 100, 0));
    }

    @Test
    public void aTopicPictureOpensTheViewerWhichLoadsPagesAndClosesOnATap() throws Exception {
        BackendServer.start();
        Activity topic = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoWall wall = new PhotoWall(topic);
        wall.setReadOnly(true);
        for (int width : new int[] {80, 90, 100}) {
            PhotoInfo2 photo = new PhotoInfo2();
            photo.setUrl(upload(width));
            wall.addPhoto(photo);
        }
        wall.performItemClick(null, 1, 1);

        Intent intent = shadowOf(topic).getNextStartedActivity();
        PicViewerActivity viewer = Robolectric.buildActivity(PicViewerActivity.class, intent).setup().get();
        TextView page = (TextView) viewer.findViewById(R.id.tv_page);
        GalleryViewPager pager = (GalleryViewPager) viewer.findViewById(R.id.gallery_pager);
        assertEquals("2/3", page.getText().toString());
        waitFor(() -> pager.currentImage != null && pager.currentImage.getDrawable() != null);
        assertEquals(90, pager.currentImage.getDrawable().getIntrinsicWidth());
        assertTrue(pager.currentImage.pagerCanScroll());

        pager.setCurrentItem(2);
        waitFor(() -> page.getText().toString().equals("3/3"));
        assertEquals("3/3", page.getText().toString());
        waitFor(() -> pager.currentImage.getDrawable() != null);
        assertNotNull(pager.currentImage.getDrawable());
        assertEquals(100, pager.currentImage.getDrawable().getIntrinsicWidth());

        tap(pager);
        assertTrue(viewer.isFinishing());
    }
}
