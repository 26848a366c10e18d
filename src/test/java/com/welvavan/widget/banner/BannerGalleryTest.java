/*
 * Checks that the photo banner on another user's profile page advances on a timer and pauses
 * between a screen-off broadcast and an unlock broadcast. The test signs in as user 2 through a
 * stored session, adds three photos to user 1's profile in Store, opens that profile and waits for
 * the wallpaper banner to show. advance then moves the shadow clock in 20 ms steps and runs a
 * bounded number of main-looper tasks per step, so timed reposts fire in order.
 */
package com.welvavan.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.ui.Profile.ProfilexActivity;

import backend.BackendServer;
import backend.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerGalleryTest {

    /**
     * Lets the time pass frame by frame: the gallery's scroll reposts itself with no delay, which
     * a plain idle would run for ever at one instant.
     */
    static void advance(int seconds) {
        // Each second is 50 frames of 20 ms, so advance(4) is 200 frames: enough for one 3 s turn
        // but not for two.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int frame = 0; frame < seconds * 50; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            // At most ten tasks run per frame, so a task that reposts itself at once cannot stop
            // the frame from ending.
            for (int i = 0; i < 10 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /** The photos of a profile header turn every 3 s, but not while the screen is off. */
    @Test
    public void theProfilePhotosTurnUntilTheScreenGoesOffAndAgainOnceUnlocked() throws Exception {
        BackendServer.start();
        String key = "banner-test";
        Store.add("sessions", new JSONObject().put("_key", key).put("userID", 2));
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", 2)));
        JSONArray photos = Store.find("profiles", "userID", 1).getJSONArray("photos");
        for (int i = 0; i < 3; i++) {
            photos.put(new JSONObject().put("id", "81" + i).put("url", "http://upload.example/file?fid=81" + i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilexActivity.class).putExtra("userid", 1L);
        ProfilexActivity profile = Robolectric.buildActivity(ProfilexActivity.class, intent).setup().get();
        // Polls up to 100 times with 50 ms sleeps, about five seconds, until the banner exists and
        // is visible.
        for (int i = 0; i < 100 && !(profile.findViewById(R.id.iv_wallpaper) != null
                && profile.findViewById(R.id.iv_wallpaper).getVisibility() == View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The photos are taken out of Store once loaded, yet the gallery still holds three below,
        // so it works from its own list.
        while (photos.length() > 0) {
            photos.remove(0);
        }
        SimpleImageGallery gallery = ((BannerGallery) profile.findViewById(R.id.iv_wallpaper)).getGallery();
        assertEquals(3, gallery.getData().size());
        // Robolectric leaves the window's visibility at GONE; a device reports VISIBLE
        profile.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Positions are compared with the first one, whatever index the gallery starts at.
        int first = gallery.getSelectedItemPosition();

        advance(4);
        assertEquals(first + 1, gallery.getSelectedItemPosition());
        profile.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Eight seconds would be two turns with the screen on, yet the position must stay put.
        advance(8);
        assertEquals(first + 1, gallery.getSelectedItemPosition());
        // After the unlock broadcast the timer resumes: four more seconds give exactly one further
        // step.
        profile.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        advance(4);
        assertEquals(first + 2, gallery.getSelectedItemPosition());
    }
}
