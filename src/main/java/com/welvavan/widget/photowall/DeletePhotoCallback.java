/*
 * Handles the choice made in a photo's delete menu. A selection tagged 1 closes the dialog, adds
 * the photo's title to the wall's deleted titles, removes the photo at the stored position and
 * refreshes the wall.
 */
package com.welvavan.widget.photowall;

import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;

class DeletePhotoCallback implements ListMenuItemListener {
	final ProfilePhotoWall wall;

	private final ListMenuDialog dialog;
	private final int position;

	DeletePhotoCallback(ProfilePhotoWall wall, ListMenuDialog dialog,
			int position) {
		this.wall = wall;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onItemSelected(ListItem item) {
		// Any other tag leaves the dialog open and the list untouched, and a tag that is null or
		// not an Integer throws here.
		if ((Integer) item.getTag() == 1) {
			dialog.dismiss();
			final WallPhoto photo = wall.photos.get(position);
			if (photo != null && photo.getTitle() != null)
				wall.deletedTitles.add(photo.getTitle());
			// The position was fixed when this callback was built, so it must still index the same
			// photo.
			wall.photos.remove(position);
			wall.refresh();
		}
	}
}
