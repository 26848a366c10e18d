/*
 * Callback invoked when the photo wall's footer is tapped.
 */
package com.welvavan.widget.photowall;

public interface FooterCallback {
	public void onFooterClick();
}
