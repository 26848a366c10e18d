/*
 * Starts the upload by calling uploadPhoto on the UploadPhotoActivity whenever the attached view
 * is clicked.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {

	UploadClickListener(UploadPhotoActivity uploadphotoactivity) {
		activity = uploadphotoactivity;
	}

	public void onClick(View v) {
		activity.uploadPhoto();
	}

	private final UploadPhotoActivity activity;
}
