/*
 * Forwards taps on the wall's add-photo tile to the wall's AvatarCallback, and does nothing when
 * no callback is set.
 */
package com.welvavan.widget.photowall;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
	final PhotoWallAdapter adapter;

	AvatarClickListener(PhotoWallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.wall.avatarCallback != null)
			adapter.wall.avatarCallback.onAvatarClick();
	}

}
