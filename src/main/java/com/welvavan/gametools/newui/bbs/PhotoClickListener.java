/*
 * Handles clicks on the wallpaper area of a ProfileHeader, either showing a fixed toast or opening
 * the profile photo screen.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.widget.ToastUtil;

class PhotoClickListener implements View.OnClickListener
{
	final ProfileHeader header;
	private final ProfileInfo profile;

	PhotoClickListener(ProfileHeader header, ProfileInfo profile)
	{
		this.header = header;
		this.profile = profile;
	}

	public void onClick(View v)
	{
		// The toast is shown only when the header is in self mode and the profile has no photos;
		// every other case opens the photo screen with the isSelf flag.
		if ((header.isSelf) && (profile.getPhotos().isEmpty()))
			ToastUtil.showToast(header.getContext(), "该用户还没有上传照片");
		else
			ToastUtil.startProfilePhotos(header.getContext(), profile, header.isSelf);
	}
}
