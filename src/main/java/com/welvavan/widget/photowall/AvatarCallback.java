/*
 * Callback the photo wall invokes when its add-photo tile is tapped.
 */
package com.welvavan.widget.photowall;

public interface AvatarCallback {
	public void onAvatarClick();
}
