/*
 * Exercises the birthday picker that ProfileEditActivity opens, through its up and down buttons.
 * The editor starts with a profile whose birthday is 29 February 2008. open clicks the birthday
 * row and keeps the newest dialog, and click presses one button of a column. day reads the day
 * column's middle text, and confirm closes the dialog and returns the date the editor then shows.
 */
package com.welvavan.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.ui.Profile.ProfileEditActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    private ProfileEditActivity edit;
    private Dialog dialog;

    /** Opens the birthday picker of the profile editor. */
    private void open() {
        edit.findViewById(R.id.rl_birthday).performClick();
        dialog = ShadowDialog.getLatestDialog();
    }

    /** Clicks the up (0) or down (2) button of the year (0), month (1) or day (2) column. */
    private void click(int column, int button) {
        ViewGroup columns = (ViewGroup) dialog.findViewById(R.id.ly_datepicker);
        ((ViewGroup) columns.getChildAt(column)).getChildAt(button).performClick();
    }

    private String day() {
        ViewGroup columns = (ViewGroup) dialog.findViewById(R.id.ly_datepicker);
        // Child 1 of each column sits between the up and down buttons and shows that column's
        // current value.
        return ((TextView) ((ViewGroup) columns.getChildAt(2)).getChildAt(1)).getText().toString();
    }

    private String confirm() {
        dialog.findViewById(R.id.tv_confirm).performClick();
        return ((TextView) edit.findViewById(R.id.tv_birthday)).getText().toString();
    }

    @Test
    public void theTwentyNinthOfFebruaryIsOnlyTakenInLeapYears() throws Exception {
        Calendar birthday = Calendar.getInstance();
        // clear() zeroes every field first, so the millis hold only the date and the 12:00 set
        // next.
        birthday.clear();
        birthday.set(2008, Calendar.FEBRUARY, 29, 12, 0);
        ProfileInfo profile = new ProfileInfo(new JSONObject().put("userID", 2).put("nick", "玩家一号")
                .put("birthday", birthday.getTimeInMillis()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileEditActivity.class)
                .putExtra("profile", profile);
        edit = Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();

        open();
        assertEquals("29", day());
        // Moving the year up gives 2009, which has no 29 February, so the day drops to 28.
        click(0, 0);
        assertEquals("28", day());
        assertEquals("2009-02-28", confirm());

        open();
        // In February 2009 the day will not go past 28; after the year moves down to 2008, the
        // same click reaches 29.
        click(2, 0);
        assertEquals("28", day());
        click(0, 2);
        click(2, 0);
        assertEquals("29", day());
        assertEquals("2008-02-29", confirm());
    }
}
