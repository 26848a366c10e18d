package com.welvavan.widget.photowall;

/**
 * Holds the wall that WallClickListener, WallLongClickListener and FooterClickListener report to.
 */
class WallHolder {
	final ProfilePhotoWall wall;

	WallHolder(ProfilePhotoWall wall) {
		this.wall = wall;
	}
}
