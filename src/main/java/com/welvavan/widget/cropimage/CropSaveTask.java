/*
 * Saves a cropped bitmap in the background and ends the crop activity with the result.
 * onPreExecute shows progress and disables the save button on the UI thread. doInBackground
 * resizes and writes the file on a worker thread. onPostExecute undoes the UI changes and finishes
 * the activity.
 */
package com.welvavan.widget.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welvavan.utils.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;

class CropSaveTask extends AsyncTask {
	final CropImageActivity activity;

	CropSaveTask(CropImageActivity activity) {
		this.activity = activity;
	}

	protected String saveBitmap(Bitmap... bitmaps) {
		try {
			File outputFile = new File(this.activity.outputPath);
			if (outputFile.exists()) {
				outputFile.delete();
			}
			// The crop is scaled to the activity's outputWidth and outputHeight, then written as
			// JPEG at quality 85. The stream is closed even if compressing fails.
			Bitmap cropBitmap = BitmapUtil.resize(bitmaps[0], this.activity.outputWidth, this.activity.outputHeight);
			FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
			try {
				cropBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
				fileOutputStream.flush();
			} finally {
				fileOutputStream.close();
			}
			
			cropBitmap.recycle();
			return this.activity.outputPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null tells finishWithResult that nothing was written.
		return null;
	}

	protected void finishWithResult(String result) {
		this.activity.progressDialog.cancel();
		this.activity.saveButton.setEnabled(true);
		if (result == null) {
			this.activity.setResult(Activity.RESULT_CANCELED);
			this.activity.finish();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("outputPath", this.activity.outputPath);
		// The caller gets the path in the "outputPath" extra.
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}

	protected Object doInBackground(Object[] params) {
		return saveBitmap((Bitmap[]) params);
	}

	protected void onPostExecute(Object result) {
		finishWithResult((String) result);
	}

	protected void onPreExecute() {
		this.activity.progressDialog.show();
		this.activity.saveButton.setEnabled(false);
	}
}
