/*
 * Passes a tap on a photo tile, with the tapped view, to the wall's onPhotoClick.
 */
package com.welvavan.widget.photowall;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	final PhotoWallAdapter adapter;

	PhotoClickListener(PhotoWallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.wall.onPhotoClick(v);
	}

}
