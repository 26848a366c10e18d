/*
 * Walks the profile editor's photo wall through one whole edit against the local backend. A tap on
 * the stored photo opens the viewer, and a long press with the menu's first item deletes it. A tap
 * on the now empty wall picks an image, and the crop screen saves it. The header's right button
 * then saves the profile. The backend's photos array for user 2 is read back after the save to
 * check that it holds only the new upload.
 */
package com.welvavan.widget.photowall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.ui.Profile.ProfileEditActivity;
import com.welvavan.widget.cropimage.CropImageActivity;
import com.welvavan.widget.cropimage.CropImageActivityTest;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.picviewer.PicViewerActivity;

import backend.BackendServer;
import backend.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoWallTest {

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper each time; it never fails on
     * timeout, so the assertions after it catch a condition that never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Inflates a new cell for the position with no recycled view and returns its avatar image
     * view, the view the test clicks.
     */
    static View cell(ProfilePhotoWall wall, int position) {
        return wall.getAdapter().getView(position, null, wall).findViewById(R.id.avatar_imageview);
    }

    /** The profile editor's wall: view, delete and add (picked, cropped, uploaded) a photo, then save. */
    @Test
    public void photosAreViewedDeletedAndAddedAndTheSaveSendsTheChanges() throws Exception {
        BackendServer.start();
        String key = "photo-wall-test";
        // A session for user 2 is stored on the backend and set as the app's key, so the save goes
        // out as that user.
        Store.add("sessions", new JSONObject().put("_key", key).put("userID", 2));
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", 2)));
        String oldUrl = "http://upload.example/file?fid=901";
        JSONArray stored = Store.find("profiles", "userID", 2).getJSONArray("photos");
        // The backend profile gets photo 901 so the save has an old entry to replace; the id is
        // text there and a number in the ProfileInfo.
        stored.put(new JSONObject().put("id", "901").put("url", oldUrl));
        ProfileInfo profile = new ProfileInfo(new JSONObject().put("userID", 2).put("nick", "玩家一号")
                .put("photos", new JSONArray().put(new JSONObject().put("id", 901).put("url", oldUrl))));
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileEditActivity.class).putExtra("profile", profile))
                .setup().get();
        ShadowActivity editShadow = shadowOf(edit);
        ProfilePhotoWall wall = (ProfilePhotoWall) edit.findViewById(R.id.photo_wall);

        cell(wall, 0).performClick();
        Intent viewer = editShadow.getNextStartedActivity();
        assertEquals(PicViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(oldUrl, viewer.getStringArrayListExtra("urls").get(0));

        cell(wall, 0).performLongClick();
        ListMenuDialog menu = (ListMenuDialog) ShadowDialog.getLatestDialog();
        // The first item of the long-press menu removes the photo, leaving the list empty.
        menu.getListView().performItemClick(null, 0, 0);
        assertTrue(wall.getPhotos().isEmpty());

        // With no photos, position 0 asks for an image to pick.
        cell(wall, 0).performClick();
        Intent pick = editShadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked image is handed back as the pick result, and the editor then starts the crop
        // screen, asking for 480 px wide output.
        editShadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(CropImageActivityTest.picture()));
        Intent cropIntent = editShadow.getNextStartedActivityForResult().intent;
        assertEquals(480, cropIntent.getIntExtra("outputWidth", 0));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.btn_save).performClick();
        waitFor(crop::isFinishing);
        // Robolectric does not deliver the crop screen's result by itself, so its code and intent
        // are passed to the editor here.
        editShadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        waitFor(() -> wall.getPhotos().size() == 1);
        // The new photo's title is the upload's file id, which the saved entry must hold as its id
        // and at the end of its url.
        String fid = wall.getPhotos().get(0).getTitle();

        edit.findViewById(R.id.sys_header_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals(1, stored.length());
        assertEquals(fid, stored.getJSONObject(0).getString("id"));
        assertTrue(stored.getJSONObject(0).getString("url").endsWith("fid=" + fid));
    }
}
