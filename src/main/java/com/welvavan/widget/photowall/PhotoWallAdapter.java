/*
 * Builds each tile of the photo wall from a WallPhoto. The entry with id -1 becomes the add-photo
 * tile and is wired to AvatarClickListener. Every other entry shows its image, loaded from its URL
 * or else decoded from its local file, scaled to 160x160 and rounded. Each view is tagged with its
 * position, and photo tiles get click and long-click listeners that call back into the owning
 * wall.
 */
package com.welvavan.widget.photowall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welvavan.utils.BitmapUtil;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.io.File;
import java.util.List;

/**
 * 照片墙适配器
 * 
 */
class PhotoWallAdapter extends ArrayAdapter<WallPhoto> {
	final ProfilePhotoWall wall;

	PhotoWallAdapter(ProfilePhotoWall wall, Context context, int resource,
			int textViewResourceId, List<WallPhoto> objects) {
		super(context, resource, textViewResourceId, objects);
		this.wall = wall;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates or reuses the row from the given resource, so its root must be a
		// ViewGroup that holds avatar_imageview.
		ViewGroup layout = (ViewGroup) super.getView(position, convertView,
				parent);
		final WallPhoto photo = getItem(position);

		final NetImageView img = (NetImageView) layout
				.findViewById(R.id.avatar_imageview);
		img.setDefaultRes(R.drawable.discover_pic);
		// The position tag lets listeners that receive only this view find which photo it shows.
		img.setTag(Integer.valueOf(position));

		if (photo.getId() == -1) // “+”图片
		{
			// reset clears whatever a recycled view last loaded, and the null long-click listener
			// keeps the add tile from being offered for deletion.
			img.reset();
			img.setImageResource(R.drawable.icon_add_image);
			img.setOnClickListener(new AvatarClickListener(this));
			img.setOnLongClickListener(null);
		} else {
			// A URL takes priority over a local path, and with neither, or with a file that does
			// not exist, no image is set here.
			if (photo.getUrl() != null) {
				img.loadImage160(photo.getUrl());
			} else if (photo.getFilePath() != null) {
				File f = new File(photo.getFilePath());

				if (f.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(f
							.getAbsolutePath());
					Bitmap oldbitmap = bitmap;

					// Scale to 160x160 first, then free the full-size decode (a 160x160 decode is
					// returned as is and must stay alive).
					bitmap = Bitmap.createScaledBitmap(bitmap, 160, 160, true);
					if (oldbitmap != bitmap)
						oldbitmap.recycle();
					oldbitmap = bitmap;

					Bitmap roundbitmap = BitmapUtil.toRoundCorner(bitmap, 5);
					// Only roundbitmap is displayed, so the 160x160 intermediate held in oldbitmap
					// is recycled before roundbitmap is shown.
					oldbitmap.recycle();
					img.setImageBitmap(roundbitmap);
				}
			}
			img.setOnClickListener(new PhotoClickListener(this));
			img.setOnLongClickListener(new PhotoLongClickListener(this));
		}

		return layout;
	}
}
