/*
 * On a long press of a photo tile, asks the wall to show its delete dialog unless photo selection
 * mode is on.
 */
package com.welvavan.widget.photowall;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
	final PhotoWallAdapter adapter;

	PhotoLongClickListener(PhotoWallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		if (!adapter.wall.photoSelecting)
			adapter.wall.showDeleteDialog(v);
		// Always consumes the long press, so no ordinary click follows it.
		return true;
	}

}
