/*
 * Drives the strategy zone screen from launch to detail. ToastUtil.startStrategy issues an intent,
 * and the test builds a GameActivity from it. It then waits for the GameSpecFragment in
 * R.id.content to list two zones and clicks the second one. Finally it checks that the
 * GameStrategyActivity intent carries that zone's spec. BackendServer is started and
 * HttpRequestManager initialised before anything is launched.
 */
package com.welvavan.gametools.newui.home;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.noroot.gametools.R;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.gametools.newui.gamedetail.GameStrategyActivity;
import com.welvavan.gametools.widget.ToastUtil;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StrategyZoneListTest {

    @Test
    public void listsTheStandInsZonesAndOpensOne() throws Exception {
        BackendServer.start();
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication());
        ToastUtil.startStrategy(RuntimeEnvironment.getApplication());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, start).setup();
        GameActivity activity = controller.get();
        GameSpecFragment fragment = (GameSpecFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The list fills asynchronously, so the assertions below run only after the adapter
        // reaches a count of two.
        waitFor(() -> fragment.adapter.getCount() == 2);

        assertEquals(2, fragment.adapter.getCount());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        // position 0 is the pull-to-refresh header
        fragment.listView.getRefreshableView().performItemClick(null, 2, 0);
        // The click starts the detail screen from the activity, so the intent is taken from the
        // activity's shadow rather than the application's.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameStrategyActivity.class.getName(), next.getComponent().getClassName());
        // The spec travels as a parcelable under "game_spec". An area name of 海岛奇兵 and an id of 2
        // identify the row clicked at position 2.
        GameSpecInfo.GameSpecItemInfo spec = next.getParcelableExtra("game_spec");
        assertEquals("海岛奇兵", spec.areaName);
        assertEquals(2, spec.id);
        // Destroying the controller takes the activity through the rest of its lifecycle before
        // the test ends.
        controller.destroy();
    }
}
