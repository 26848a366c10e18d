/*
 * Starts the overlay with the game in front, then changes the front app and polls to check when
 * the entry icon and main window show, and goes through the title menu's entries. The rig is made
 * inside the test rather than in a @Before, and stopped after it. rig.window looks up a shown
 * window by its layout or drawable id and gives null when none is up.
 */
package com.welvavan.gametools.service.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.newui.bbs.FeedbackActivity;
import com.welvavan.gametools.service.HlxService;
import com.welvavan.gametools.service.OverlayTestRig;
import com.welvavan.gametools.ui.download.DownloadMgrActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private OverlayTestRig rig;

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void overlayFollowsTheAppInFrontAndItsMenuWorks() throws Exception {
        rig = new OverlayTestRig().start();
        View frame = rig.frame();
        // The process line shows the label of the game in front.
        assertEquals("当前：示例游戏", ((TextView) frame.findViewById(R.id.MainFrameProcText)).getText().toString());

        // this app in front: icon and window hide; back in the game: the icon, which opens the window
        rig.front(rig.app.getPackageName(), android.os.Process.myPid(), OverlayTestRig.GAME, OverlayTestRig.PID);
        rig.poll();
        assertNull(rig.window(R.layout.layout_mainframe));
        assertNull(rig.window(R.drawable.icon_entry_normal));
        rig.front(OverlayTestRig.GAME, OverlayTestRig.PID);
        rig.poll();
        assertNotNull(rig.window(R.drawable.icon_entry_normal));
        frame = rig.frame();
        // Opening the frame takes the icon's place.
        assertNull(rig.window(R.drawable.icon_entry_normal));

        View menu = frame.findViewById(R.id.MainMenuLayout);
        // The menu button shows the menu; picking an entry hides it again and starts that entry's
        // screen.
        frame.findViewById(R.id.MainFrameTitleMenuBtn).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        frame.findViewById(R.id.MainMenuyFeedback).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(FeedbackActivity.class.getName(), shadowOf(rig.app).getNextStartedActivity().getComponent().getClassName());

        frame.findViewById(R.id.MainFrameTitleMenuBtn).performClick();
        frame.findViewById(R.id.MainMenuDownManager).performClick();
        Intent downloads = shadowOf(rig.app).getNextStartedActivity();
        assertEquals(DownloadMgrActivity.class.getName(), downloads.getComponent().getClassName());
        // The download manager is told it was opened from the floating window.
        assertTrue(downloads.getBooleanExtra("fromFloat", false));

        frame.findViewById(R.id.MainFrameTitleMenuBtn).performClick();
        frame.findViewById(R.id.MainMenuExitProc).performClick();
        // Exit stops HlxService.
        assertEquals(HlxService.class.getName(), shadowOf(rig.app).getNextStoppedService().getComponent().getClassName());
    }
}
