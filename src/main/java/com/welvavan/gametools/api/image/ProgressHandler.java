package com.welvavan.gametools.api.image;

import android.os.Handler;
import android.os.Message;

import com.welvavan.widget.ImageLoadProgressListener;

import java.lang.ref.WeakReference;

@SuppressWarnings("rawtypes")
class ProgressHandler extends Handler {
	private WeakReference<ImageLoadProgressListener> listenerRef;

	public ProgressHandler(WeakReference<ImageLoadProgressListener> ref) {
		super();
		listenerRef = ref;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The progress percentage arrives in the message's what field.
		int percent = msg.what;
		if (listenerRef.get() != null) {
			listenerRef.get().onLoadProgress(percent);
		}
	}

}
