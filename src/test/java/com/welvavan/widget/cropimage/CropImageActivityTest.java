/*
 * Runs CropImageActivity on a generated picture and checks both the saved file and the result the
 * activity returns. picture writes a 400x300 PNG to the cache. crop starts the activity for result
 * from a plain Activity, builds the crop screen from the recorded intent, presses save and waits
 * for it to finish. One test expects a 100x100 output with a red left edge; the other expects a
 * path in a folder that does not exist to give RESULT_CANCELED and no file.
 */
package com.welvavan.widget.cropimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import com.noroot.gametools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /** A 400x300 red picture with a green strip at its left edge, written to the cache as a PNG. */
    public static Uri picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The green strip covers x from 0 to 40 over the full height, a tenth of the width.
        new Canvas(bitmap).drawRect(0, 0, 40, 300, paint(Color.GREEN));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG ignores the quality value of 100 and stores the pixels losslessly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /** Crops the picture into outputPath at 100x100 and answers the crop's result code. */
    static Activity crop(String outputPath) throws Exception {
        // The opener lets start ask for a result from a real activity; its shadow then holds the
        // intent the crop screen is built from.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageActivity.start(opener, picture(), outputPath, 100, 100);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(opener).getNextStartedActivityForResult().intent).setup().get();
        crop.findViewById(R.id.btn_save).performClick();
        // The save may finish on a later looper turn, so the loop runs the main looper in 50 ms
        // steps for up to about five seconds.
        for (int i = 0; i < 100 && !crop.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return crop;
    }

    @Test
    public void saveWritesTheCroppedPictureAtTheOutputSize() throws Exception {
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
        Activity crop = crop(output.getAbsolutePath());

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(output.getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("outputPath"));
        Bitmap saved = BitmapFactory.decodeFile(output.getAbsolutePath());
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
        // the frame starts in the middle of the picture, off the green strip
        int left = saved.getPixel(1, 50);
        // Thresholds rather than exact values allow for colour drift in the saved file: red above
        // 200 with green under 60 rules out the green strip.
        assertTrue(Color.red(left) > 200 && Color.green(left) < 60);
    }

    @Test
    public void aFailedSaveIsReportedAsCancelled() throws Exception {
        // The folder missing/dir is never created, so the save cannot open this file.
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing/dir/cropped.jpg");
        Activity crop = crop(output.getAbsolutePath());

        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
        assertFalse(output.exists());
    }
}
