/*
 * Tests two tools opened from the floating main window. Tile 4 takes a screenshot into
 * ScreenEditActivity. Saving stores it in ScreenImageDatabase, where ScreenDirActivity and
 * ScreenViewrActivity list and delete it, while cancelling drops the capture. Tile 5 opens
 * QZoneTailActivity, whose save needs a non-blank model before it sets
 * ServiceState.qzoneTailEnabled. Each test starts a fresh OverlayTestRig with an empty image
 * database and stops it afterwards.
 */
package com.welvavan.gametools.service.activity;

import static com.welvavan.gametools.service.OverlayTestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.service.OverlayTestRig;
import com.welvavan.gametools.service.ScreenImageDatabase;
import com.welvavan.gametools.service.ServiceState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** The screenshot tool and the QZone tail tile of the floating window, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotToolsTest {

    private OverlayTestRig rig;

    @Before
    public void start() throws Exception {
        rig = new OverlayTestRig().start();
        // Images left by earlier tests are cleared, so the image counts checked below hold.
        ScreenImageDatabase.getInstance().clearImages();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Clicks a grid tile by position and returns the first activity started afterwards. The
     * one-element array keeps the intent once read, because getNextStartedActivity consumes it.
     * The short-circuit then stops a second read from losing it.
     */
    private Intent openTool(int position) throws InterruptedException {
        ((GridView) rig.frame().findViewById(R.id.MainFrameChildGridView)).performItemClick(null, position, 0);
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(rig.app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aSavedScreenshotIsListedUnderItsAppAndDeletes() throws Exception {
        // Tile 4 is the screenshot tool; its intent's path extra names the capture, which must be
        // gone once the edit ends.
        Intent editor = openTool(4);
        assertEquals(ScreenEditActivity.class.getName(), editor.getComponent().getClassName());
        ScreenEditActivity edit = Robolectric.buildActivity(ScreenEditActivity.class, editor).setup().get();
        // The title is the label the rig installed for the fronted game.
        assertEquals("示例游戏", ((TextView) edit.findViewById(R.id.ScreenEditTitle)).getText().toString());
        edit.findViewById(R.id.ScreenEditSave).performClick();
        // After the save, the map holds one key: the path of the stored image. That file must be
        // non-empty, while the capture at path is gone.
        Map<String, String> images = ScreenImageDatabase.getInstance().getImageMap();
        assertEquals(1, images.size());
        String saved = images.keySet().iterator().next();
        assertTrue(new File(saved).length() > 0);
        assertFalse(new File(editor.getStringExtra("path")).exists());

        ScreenDirActivity dir = Robolectric.buildActivity(ScreenDirActivity.class).setup().get();
        ListView apps = dir.findViewById(R.id.ScreenDirList);
        // Rows read as the app label followed by its image count in brackets.
        assertEquals("示例游戏 (1)", apps.getAdapter().getItem(0));
        apps.performItemClick(null, 0, 0);
        // The viewer is built from the intent the directory screen started on the row click.
        ScreenViewrActivity viewer = Robolectric.buildActivity(ScreenViewrActivity.class,
                shadowOf(dir).getNextStartedActivity()).setup().get();
        assertEquals(1, viewer.items.size());
        viewer.findViewById(R.id.ScreenViewDeleteButton).performClick();
        // Deleting the only image finishes the viewer, removes the file and empties the database.
        assertTrue(viewer.isFinishing());
        assertFalse(new File(saved).exists());
        assertTrue(ScreenImageDatabase.getInstance().getImageMap().isEmpty());
    }

    @Test
    public void aNewScreenshotThatIsNotSavedIsDropped() throws Exception {
        Intent editor = openTool(4);
        ScreenEditActivity edit = Robolectric.buildActivity(ScreenEditActivity.class, editor).setup().get();
        edit.findViewById(R.id.ScreenEditCancel).performClick();
        // Cancelling removes the capture and stores nothing.
        assertFalse(new File(editor.getStringExtra("path")).exists());
        assertTrue(ScreenImageDatabase.getInstance().getImageMap().isEmpty());
    }

    @Test
    public void theQzoneTailNeedsAModelToBeSwitchedOn() throws Exception {
        // Tile 5 opens the tail settings screen.
        Intent tail = openTool(5);
        QZoneTailActivity screen = Robolectric.buildActivity(QZoneTailActivity.class, tail).setup().get();
        ((EditText) screen.findViewById(R.id.QZoneTailModel)).setText(" ");
        // A blank model, a single space, is refused: a toast asks for it and the flag stays false.
        screen.findViewById(R.id.QZoneTailEnable).performClick();
        screen.findViewById(R.id.QZoneTailSave).performClick();
        assertEquals("请输入型号", ShadowToast.getTextOfLatestToast());
        assertFalse(ServiceState.qzoneTailEnabled);

        ((EditText) screen.findViewById(R.id.QZoneTailModel)).setText("iPhone 6");
        // With a model entered, save sets the flag and finishes the screen.
        screen.findViewById(R.id.QZoneTailSave).performClick();
        assertTrue(ServiceState.qzoneTailEnabled);
        assertTrue(screen.isFinishing());
        // A new instance built without the intent shows the saved model, so the value outlives the
        // first screen.
        QZoneTailActivity again = Robolectric.buildActivity(QZoneTailActivity.class).setup().get();
        assertEquals("iPhone 6", ((EditText) again.findViewById(R.id.QZoneTailModel)).getText().toString());
        // qzoneTailEnabled is static, so it is reset for later tests.
        ServiceState.qzoneTailEnabled = false;
    }
}
