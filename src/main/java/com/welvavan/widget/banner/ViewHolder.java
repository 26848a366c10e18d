/*
 * Per-view holder kept in the view's tag, giving direct access to its image view.
 */
package com.welvavan.widget.banner;

import com.welvavan.widget.NetImageView;

class ViewHolder {
	NetImageView imageView;
	final BannerAdapter adapter;

	ViewHolder(BannerAdapter adapter) {
		this.adapter = adapter;
	}

}
