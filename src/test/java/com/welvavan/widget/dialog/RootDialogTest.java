/*
 * Checks the root prompt and the overlay guide. ask starts MemoryDaemon and shows RootDialog with
 * a callback that records its answer in rooted. It then builds HlxService from the intent the
 * dialog asked Android to start, since Robolectric only records started services. The tests wait
 * either for the callback and the dialog closing, or for the error layout when the daemon reports
 * no root. stop restores MemoryDaemon.rooted and destroys the service after each test.
 */
package com.welvavan.widget.dialog;

import static com.welvavan.gametools.service.OverlayTestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.noroot.gametools.R;
import com.welvavan.gametools.service.HlxService;
import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.service.daemon.DaemonManager;

import daemon.MemoryDaemon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class RootDialogTest {

    private ServiceController<HlxService> service;
    /**
     * A one-element array lets the callback lambda write the answer that the tests read back.
     */
    private final boolean[] rooted = {false};

    @After
    public void stop() {
        // MemoryDaemon.rooted is static, so it is set back to true after each test; otherwise a
        // false left by one test would carry into the next.
        MemoryDaemon.rooted = true;
        if (service != null) {
            service.destroy();
        }
    }

    /** Asks for root; Android then starts the service the dialog asked for. */
    private RootDialog ask() throws Exception {
        MemoryDaemon.start();
        RootDialog dialog = new RootDialog(Robolectric.buildActivity(Activity.class).setup().get(), ok -> rooted[0] = ok);
        dialog.startRootCheck();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.LyRooting).getVisibility());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) delivers the start with no flags and start id 1, as a first start.
        service = Robolectric.buildService(HlxService.class, started).create().startCommand(0, 1);
        return dialog;
    }

    @Test
    public void rootFromTheDaemonStartsTheToolsAndClosesTheDialog() throws Exception {
        RootDialog dialog = ask();
        waitFor(() -> rooted[0]);
        assertFalse(dialog.isShowing());
        assertTrue(ServiceState.hasRoot && ServiceState.rootSuccess);
    }

    @Test
    public void withoutRootTheDialogShowsItsHelp() throws Exception {
        MemoryDaemon.rooted = false;
        RootDialog dialog = ask();
        waitFor(() -> dialog.findViewById(R.id.LyRootError).getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        // Without root, neither the callback nor ServiceState reports root, and DaemonManager
        // holds no client.
        assertFalse(rooted[0] || ServiceState.hasRoot);
        assertNull(DaemonManager.getInstance().getClient());
    }

    @Test
    public void floatGuideOpensTheOverlaySetting() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OpenFloatDialog dialog = new OpenFloatDialog(activity, null);
        // Confirming the overlay guide opens the system overlay-permission screen and kills the
        // app's own process, which ShadowProcess records.
        dialog.showFloatLayer();
        dialog.findViewById(R.id.BtnOpenFloatConfirm).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
