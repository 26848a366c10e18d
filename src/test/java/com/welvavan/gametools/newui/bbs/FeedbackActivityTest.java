/*
 * Runs the feedback screen against the backend started by BackendServer.start(), whose records
 * Store reads. First it sends with no text and checks for the refusal toast. Then it writes a
 * small file, returns it as the result of the add-image request, types text, waits for the
 * activity's uploading counter to reach zero and sends. Last it checks that exactly one stored
 * feedback record has one image URL, and that this URL and two size-suffixed forms of it each
 * return the written bytes.
 */
package com.welvavan.gametools.newui.bbs;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.noroot.gametools.R;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsTextWithTheUploadedImage() throws Exception {
        BackendServer.start();
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // Seven bytes that begin with the PNG signature byte; the contents are later compared only
        // byte for byte, never decoded.
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        }
        activity.findViewById(R.id.btn_add_image).performClick();
        // The add-image click must have started an activity for result; its own intent is handed
        // back with a file Uri as the picked data.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("修改器搜不到数值");
        // Sending while an upload is still running could store the feedback without its image URL,
        // so the send waits for the counter to reach zero.
        waitFor(() -> activity.uploading == 0);
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        List<JSONObject> sent = Store.where("feedback", "text", "修改器搜不到数值");
        // Exactly one record with this text means one click sent once, not twice.
        assertEquals(1, sent.size());
        assertEquals(1, sent.get(0).getJSONArray("images").length());
        String url = sent.get(0).getJSONArray("images").getString(0);
        assertTrue(url.startsWith("http://upload.example/file?fid="));
        // the picture comes back as sent, also in the sizes that NetImageView asks for
        byte[] sentBytes = Files.readAllBytes(image.toPath());
        // Each name is opened with java.net.URL, so the backend must serve the two size-suffixed
        // names as well as the plain one.
        for (String name : new String[] {url, url + "_160x160.jpeg", url + "_80x80.jpeg"}) {
            try (InputStream in = new URL(name).openStream()) {
                assertArrayEquals(sentBytes, in.readAllBytes());
            }
        }
    }
}
