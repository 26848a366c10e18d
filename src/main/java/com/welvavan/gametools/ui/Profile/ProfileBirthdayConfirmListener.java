/*
 * Handles the birthday picker's confirm control. It closes the dialog, stores the picked date in
 * the user info as epoch milliseconds, and shows it formatted in the birthday text.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.widget.dialog.DatePicker;

class ProfileBirthdayConfirmListener implements View.OnClickListener
{
    final ProfileBirthdayClickListener owner;
    private final AlertDialog dialog;
    private final DatePicker datePicker;

    ProfileBirthdayConfirmListener(ProfileBirthdayClickListener owner,
            AlertDialog dialog, DatePicker datePicker)
    {
        this.owner = owner;
        this.dialog = dialog;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(View arg0)
    {
        dialog.dismiss();
        owner.activity.userInfo.setBirthday(datePicker.getDate().getTime());
        // Formatting with the same dateFormat that the click listener parses means the picker
        // opens on this date next time.
        owner.activity.birthdayText.setText(owner.activity.dateFormat.format(datePicker.getDate()));
    }
}
