/*
 * Handles the confirm button of the birthday picker dialog. It closes the dialog, stores the
 * picked date's time value on the activity's profile, and shows the date in the birthday text view
 * using the activity's dateFormat.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welvavan.widget.dialog.DatePicker;

class BirthdayConfirmListener implements View.OnClickListener
{
	final BirthdayClickListener parent;
	private final AlertDialog dialog;
	private final DatePicker picker;
	private final TextView birthdayText;
	
	BirthdayConfirmListener(BirthdayClickListener parent,
			AlertDialog dialog, DatePicker picker, TextView birthdayText)
	{
		this.parent = parent;
		this.dialog = dialog;
		this.picker = picker;
		this.birthdayText = birthdayText;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		
        parent.activity.profile.setBirthday(picker.getDate().getTime());
        birthdayText.setText(parent.activity.dateFormat.format(picker.getDate()));
	}
}
