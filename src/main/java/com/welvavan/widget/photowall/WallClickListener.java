/*
 * Passes a tap on a wall view, which it reaches through the holder, to the wall's onPhotoClick.
 */
package com.welvavan.widget.photowall;

import android.view.View;

class WallClickListener implements View.OnClickListener {
	final WallHolder holder;
	
	WallClickListener(WallHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.wall.onPhotoClick(v);
	}

}
