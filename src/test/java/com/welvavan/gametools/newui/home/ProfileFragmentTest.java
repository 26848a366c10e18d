/*
 * Hosts ProfileFragment inside a plain FragmentActivity, signed in as account 2, and checks that a
 * nick edit and a photo upload both show after the fragment reloads, that list rows open screens
 * carrying the user id, and that the last row logs out. The Before method creates the session
 * once, adds the fragment synchronously and waits for the stored nick to show, so every test
 * starts from a loaded profile.
 */
package com.welvavan.gametools.newui.home;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.ui.Profile.ProfileEditActivity;
import com.welvavan.gametools.ui.Profile.ProfileFavorActivity;
import com.welvavan.gametools.ui.Profile.ProfileScoreActivity;
import com.welvavan.gametools.ui.Profile.ProfileTopicListActivity;
import com.welvavan.gametools.ui.Profile.UploadPhotoActivity;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private FragmentActivity home;
    private View root;

    /** The profile tab of the home screen, for the logged-in seed user 2. */
    @Before
    public void showMySpace() throws Exception {
        BackendServer.start();
        String key = "profile-tab-test";
        // The session record is added only when it is missing, so the setup running before each
        // test does not store duplicate keys.
        if (Store.find("sessions", "_key", key) == null) {
            Store.add("sessions", new JSONObject().put("_key", key).put("userID", 2));
        }
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", 2)));
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileFragment.newInstance()).commit();
        // Runs the add at once so the fragment's views exist before they are looked up.
        home.getSupportFragmentManager().executePendingTransactions();
        root = home.findViewById(R.id.rly_space);
        String nick = Store.find("accounts", "userID", 2).getString("nick");
        // Waits until the header shows account 2's stored nick, proving the first load has
        // finished.
        waitFor(() -> nick(root).equals(nick));
    }

    static String nick(View root) {
        return ((TextView) root.findViewById(R.id.tvNick)).getText().toString().trim();
    }

    @Test
    public void anEditedNickShowsAfterTheReload() throws Exception {
        root.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        ProfileEditActivity editor = Robolectric.buildActivity(ProfileEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_nick)).setText("改过的昵称");
        editor.findViewById(R.id.sys_header_right).performClick();
        // The editor must save and finish before the profile is expected to reload.
        waitFor(editor::isFinishing);

        waitFor(() -> nick(root).equals("改过的昵称"));
        assertEquals("改过的昵称", nick(root));
        // The new nick must also be written to the account in Store, not only shown.
        assertEquals("改过的昵称", Store.find("accounts", "userID", 2).getString("nick"));
    }

    @Test
    public void anUploadedPhotoShowsInTheHeaderAfterTheReload() throws Exception {
        root.findViewById(R.id.iv_camera).performClick();
        UploadPhotoActivity upload = Robolectric.buildActivity(UploadPhotoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Writes a small file into the upload screen's cache directory for the picker and crop
        // results to point at.
        File image = new File(upload.getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 7, 8, 9});
        }
        // The first click only starts the picker; the picker result then starts a crop, whose
        // result supplies outputPath, and the second click sends the upload.
        upload.findViewById(R.id.btn_upload).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("outputPath", image.getPath()));
        upload.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("上传成功", ((TextView) done.findViewById(R.id.tv_msg)).getText().toString());
        done.findViewById(R.id.tv_confirm).performClick();
        // Confirming the success dialog must finish the upload screen.
        assertTrue(upload.isFinishing());
        waitFor(() -> root.findViewById(R.id.iv_wallpaper).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_wallpaper).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreensAndTheLastOneLogsOut() throws Exception {
        ListView list = (ListView) root.findViewById(R.id.listViewData);
        // Pairs of list position and the activity that row must start.
        Object[][] rows = {
                {1, ProfileTopicListActivity.class},
                {3, ProfileFavorActivity.class},
                {4, ProfileScoreActivity.class}};
        for (Object[] row : rows) {
            int position = (Integer) row[0];
            list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // Each started screen must receive the signed-in user id 2 as the long extra "userid".
            assertEquals(2L, started.getLongExtra("userid", 0));
        }

        // Position 11 logs out; idle runs the work it posts before the session and the signed-out
        // view are checked.
        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Session.getInstance().isUserValid());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_unlogin).getVisibility());
    }
}
