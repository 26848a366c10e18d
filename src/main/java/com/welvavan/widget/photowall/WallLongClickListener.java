/*
 * A long press asks the wall for its delete dialog unless footer selection mode is on.
 */
package com.welvavan.widget.photowall;

import android.view.View;

class WallLongClickListener implements View.OnLongClickListener {
	final WallHolder holder;
	
	WallLongClickListener(WallHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		if(!holder.wall.footerSelecting)
				holder.wall.showDeleteDialog(v);
		// 长按，恒为真
		return true;
	}

}
