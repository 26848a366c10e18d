/*
 * Flips the message sound checkbox and picks the Wi-Fi-only image mode from the net mode dialog.
 * It then checks the toggles LoginManager saved, and checks that a newly built settings activity
 * shows the same state and the version text. At the end it puts the sound and net mode back,
 * because LoginManager state outlives this test.
 */
package com.welvavan.gametools.ui.discovery;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.serial.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void changedSettingsAreShownAgainAfterARestart() {
        // The net mode is read before anything changes, so the last line can restore it.
        int netMode = LoginManager.getInstance().getNetMode();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox sound = (CheckBox) settings.findViewById(R.id.msg_sound);
        boolean before = sound.isChecked();
        sound.performClick();
        settings.findViewById(R.id.rlv_netmod).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mod_wifi).performClick();
        assertEquals("仅在WiFi下显示图片", ((TextView) settings.findViewById(R.id.tv_topicpic_op)).getText().toString());
        settings.finish();

        Toggles saved = LoginManager.getInstance().getToggles();
        // getFlagOne tracks the sound checkbox. If it started checked, it must now read false.
        assertEquals(!before, saved.getFlagOne());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(!before, ((CheckBox) again.findViewById(R.id.msg_sound)).isChecked());
        assertEquals("仅在WiFi下显示图片", ((TextView) again.findViewById(R.id.tv_topicpic_op)).getText().toString());
        assertEquals("当前版本:1.0", ((TextView) again.findViewById(R.id.tv_version)).getText().toString());

        // the settings as they were, for the tests after this one
        again.findViewById(R.id.msg_sound).performClick();
        LoginManager.getInstance().setNetMode(netMode);
    }
}
