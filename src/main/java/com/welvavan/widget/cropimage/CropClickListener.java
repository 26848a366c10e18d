/*
 * On click, takes the cropped bitmap from the crop view and saves it with a new CropSaveTask,
 * since an AsyncTask can run only once.
 */
package com.welvavan.widget.cropimage;

import android.graphics.Bitmap;
import android.view.View;

class CropClickListener implements View.OnClickListener {
	final CropImageActivity activity;

	CropClickListener(CropImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Bitmap bitmap = this.activity.cropImageView.getCroppedImage();
		new CropSaveTask(activity).execute(new Bitmap[] { bitmap });
	}
}
