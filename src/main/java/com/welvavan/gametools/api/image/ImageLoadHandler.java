package com.welvavan.gametools.api.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvavan.widget.ImageLoadProgressListener;
import com.welvavan.widget.NetImageView;

import java.lang.ref.WeakReference;
import java.util.Iterator;

@SuppressWarnings({"unchecked", "rawtypes"})
class ImageLoadHandler extends Handler {

	private float scale;
	private String url;

	public ImageLoadHandler() {
		super();
	}

	public ImageLoadHandler(String url, float scale) {
		super();
		this.url = url;
		this.scale = scale;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Iterator iter = ImageLoader.viewRefs.iterator();
		Bitmap bitmap = (Bitmap) msg.obj;
		if (bitmap != null) {
			Bitmap scaled = null;
			if (scale > 0) {
				scaled = ImageLoader.getInstance().getScaledBitmap(url, bitmap, scale);
			}
			while (iter.hasNext()) {
				WeakReference<NetImageView> next = (WeakReference<NetImageView>) iter.next();
				NetImageView targetView = next.get();
				if (targetView == null) {
					iter.remove();
				} else {
					// Only views whose tag still equals this URL are served; loadImage retags a
					// reused view, so a recycled view never gets another URL's image.
					if (targetView.getExtendTag().equals(url)) {
						ImageLoadProgressListener progressListener = targetView.getOnImageLoadProgress();
						if (scaled != null) {
							targetView.setImageBitmap(scaled);
							if (progressListener != null) {
								// The listener receives the unscaled bitmap even though the view
								// shows the scaled copy.
								progressListener.onLoadComplete(bitmap);
							}
						} else {
							targetView.setImageBitmap(bitmap);
							if (progressListener != null) {
								progressListener.onLoadComplete(bitmap);
							}
						}
						// Clearing the tag marks the view as served, so later deliveries for this
						// URL skip it.
						targetView.setExtendTag("");
						iter.remove();
					}
				}
			}
		} else {
			Log.d("bitmap null", url);
		}
		// Removed even when the bitmap is null, so a later request for this URL can start a new
		// download.
		ImageLoader.loadingUrls.remove(url);
	}
}
