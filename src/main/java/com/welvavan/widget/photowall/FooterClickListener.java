/*
 * Forwards taps on the footer to the wall's FooterCallback, which it reaches through the holder,
 * if one is set.
 */
package com.welvavan.widget.photowall;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final WallHolder holder;
	
	FooterClickListener(WallHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.wall.footerCallback != null)
			holder.wall.footerCallback.onFooterClick();
	}

}
