package com.welvavan.widget.photowall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.listview.GridViewNotScroll;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人照片墙：照片格子加一个“+”格（id -1，交给 AvatarCallback 去添加照片）。
 * A tap on a photo opens the picture viewer, a long press offers to delete it. The titles of the
 * deleted photos are collected for the host, which sends them when it saves. photoSelecting is set
 * while the host is getting a photo for the wall; no photo can be deleted meanwhile.
 */
public class ProfilePhotoWall extends GridViewNotScroll {
	AvatarCallback avatarCallback;
	FooterCallback footerCallback;
	final List<WallPhoto> photos = new ArrayList<WallPhoto>();
	final List<String> deletedTitles = new ArrayList<String>();
	boolean photoSelecting;
	boolean footerSelecting;
	private PhotoWallAdapter adapter;

	public ProfilePhotoWall(Context context) {
		super(context);
		init(context);
	}

	public ProfilePhotoWall(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		WallPhoto add = new WallPhoto();
		add.setId(-1);
		photos.add(add);
		adapter = new PhotoWallAdapter(this, context, R.layout.item_profile_photo, R.id.tv_photo_title, photos);
		setAdapter(adapter);
	}

	public void setAvatarCallback(AvatarCallback avatarCallback) {
		this.avatarCallback = avatarCallback;
	}

	/** Adds a photo in front of the "+" entry. */
	public void addPhoto(WallPhoto photo) {
		photos.add(photos.size() - 1, photo);
		refresh();
	}

	/** The photos shown, without the "+" entry. */
	public List<WallPhoto> getPhotos() {
		return new ArrayList<WallPhoto>(photos.subList(0, photos.size() - 1));
	}

	public List<String> getDeletedTitles() {
		return deletedTitles;
	}

	public void setPhotoSelecting(boolean photoSelecting) {
		this.photoSelecting = photoSelecting;
	}

	public boolean isPhotoSelecting() {
		return photoSelecting;
	}

	void refresh() {
		adapter.notifyDataSetChanged();
	}

	/** Shows the wall's pictures from the tapped one on (v's tag is its position). */
	void onPhotoClick(View v) {
		int position = (Integer) v.getTag();
		ArrayList<String> urls = new ArrayList<String>();
		int index = 0;
		for (int i = 0; i < photos.size(); i++) {
			String url = photos.get(i).getUrl();
			if (photos.get(i).getId() != -1 && url != null) {
				if (i == position) {
					index = urls.size();
				}
				urls.add(url);
			}
		}
		if (photos.get(position).getUrl() != null) {
			ToastUtil.openPictures(getContext(), urls, index);
		}
	}

	/** Offers to delete the photo at v's position. */
	void showDeleteDialog(View v) {
		int position = (Integer) v.getTag();
		ListMenuDialog dialog = new ListMenuDialog(getContext(), "照片");
		List<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListItem(Integer.valueOf(1), "删除照片"));
		dialog.setItems(items);
		dialog.setItemListener(new DeletePhotoCallback(this, dialog, position));
		dialog.show();
	}
}
