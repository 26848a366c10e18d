/*
 * Callback that fills a NetImageView with the image at a url.
 */
package com.welvavan.widget.banner;

import com.welvavan.widget.NetImageView;

public interface ImageLoader {
	void load(String url, NetImageView iv);
}
