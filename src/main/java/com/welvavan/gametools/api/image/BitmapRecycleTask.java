/*
 * Evicts one bitmap from the loader's memory cache on a worker thread, recycling it first if it is
 * still live, and then requests garbage collection.
 */
package com.welvavan.gametools.api.image;

import android.graphics.Bitmap;
import android.util.Log;

class BitmapRecycleTask implements Runnable {
	final ImageLoader owner;
	private final String imageKey;
	private final float scale;

	BitmapRecycleTask(ImageLoader loader, String url, float ratio) {
		owner = loader;
		imageKey = url;
		scale = ratio;
	}

	@Override
	public void run() {
		String imageKey = this.imageKey;
		// A positive scale selects the scaled copy's key, matching getScaledBitmap: for example,
		// "a.png" with 0.5 becomes "a.png0x1.0p-1".
		if (scale > 0) {
			imageKey += Float.toHexString(scale);
		}
		Bitmap bitmap = owner.memoryCache.get(imageKey);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		owner.memoryCache.remove(imageKey);
		System.gc();
		Log.i("recycle bitmap", imageKey);
	}
}
