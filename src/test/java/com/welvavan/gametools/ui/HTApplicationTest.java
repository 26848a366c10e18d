/*
 * Checks the start chain under Robolectric: the application is HTApplication, its start-up wrote
 * "app init" to logs.txt in the configured log directory and set a data manager, and launching
 * AppStart starts HomeActivity and finishes AppStart.
 */
package com.welvavan.gametools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvavan.AppStart;
import com.welvavan.framework.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HTApplicationTest {

    @Test
    public void startChainRunsAndLauncherOpensHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HTApplication);
        File log = new File(AppConfig.getInstance().getLogDir(), "logs.txt");
        // Only the presence of the line matters, not where it sits in the log.
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("app init"));
        assertNotNull(HTApplication.getDataManager());

        // setup runs AppStart through create, start and resume, so it has already forwarded to
        // home when the checks run.
        Activity start = Robolectric.buildActivity(AppStart.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals("com.welvavan.gametools.newui.home.HomeActivity", next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
