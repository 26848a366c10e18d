/*
 * Opens a date picker for the profile birthday, seeded from the date shown in the birthday text
 * view. The picker's view goes into an AlertDialog, and its confirm button gets a
 * BirthdayConfirmListener holding the dialog, picker and text view so the chosen date can be
 * written back.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welvavan.widget.dialog.DatePicker;
import com.noroot.gametools.R;

import java.text.ParseException;
import java.util.Calendar;

class BirthdayClickListener implements View.OnClickListener
{
	final RegisterByMiActivity activity;
	
	BirthdayClickListener(RegisterByMiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
        TextView birthdayText = (TextView) activity.findViewById(R.id.profile_birthday_desc);

        Calendar c = Calendar.getInstance();
        try {
            // If the shown text does not parse with the activity's dateFormat, the error is
            // printed and the calendar keeps the current date.
            c.setTime(activity.dateFormat.parse(birthdayText.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int y = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so March gives 2 here and becomes 3 for the picker.
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DATE);

        final DatePicker picker = new DatePicker(y, m, d);
        picker.setMinYear(1920);
        picker.setMaxYear(2010);

        View pickerView = picker.createView(activity);

        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        TextView title = (TextView) pickerView.findViewById(R.id.tv_title);
        title.setText("修改生日");
        b.setCancelable(true);
        AlertDialog dialog = b.create();
        dialog.setView(pickerView, 0, 0, 0, 0);
        dialog.show();
        pickerView.findViewById(R.id.tv_confirm).setOnClickListener(new BirthdayConfirmListener(this, dialog, picker, birthdayText));
	}
}
