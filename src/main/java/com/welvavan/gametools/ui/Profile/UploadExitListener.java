/*
 * Always dismisses the dialog on click. When built with the flag set, it also finishes the upload
 * activity and broadcasts a profile update through BroadcastHelper.sendProfile.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.gametools.service.BroadcastHelper;

final class UploadExitListener implements View.OnClickListener {

	UploadExitListener(UploadPhotoActivity uploadphotoactivity, AlertDialog alertdialog,
			boolean flag) {
		activity = uploadphotoactivity;
		dialog = alertdialog;
		finishOnConfirm = flag;
	}

	public void onClick(View v) {
		dialog.dismiss();
		// With the flag false, the click only closes the dialog and the activity stays open.
		if (finishOnConfirm) {
			activity.finish();
			BroadcastHelper.sendProfile();
		}
	}

	private final UploadPhotoActivity activity;
	private final AlertDialog dialog;
	private final boolean finishOnConfirm;
}
