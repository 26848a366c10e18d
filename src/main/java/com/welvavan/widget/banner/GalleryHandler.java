/*
 * Advances the AdGallery one step for each what=1 message and schedules the next step. It stops
 * once the gallery's running flag is false.
 */
package com.welvavan.widget.banner;

import android.os.Handler;
import android.os.Message;

import com.welvavan.framework.log.AppLog;

class GalleryHandler extends Handler {
	final AdGallery gallery;

	GalleryHandler(AdGallery gallery) {
		this.gallery = gallery;
	}

	public void handleMessage(Message msg) {
		if ((msg.what == 1) && (this.gallery.running)) {
			AppLog.debug(this, "Move to=" + this.gallery.getSelectedItemPosition());
			// With a single item the count is 1, so position 0 takes this branch.
			if (this.gallery.getSelectedItemPosition() >= this.gallery.getCount() - 1) {
				this.gallery.setSelection(0, true);
				this.gallery.onKeyDown(21, null);
			} else {
				this.gallery.onKeyDown(22, null);
			}
			
			sendMessageDelayed(obtainMessage(1), this.gallery.interval);
		}
	}
}
