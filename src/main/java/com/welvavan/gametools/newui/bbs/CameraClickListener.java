/*
 * Opens the profile photo screen when the camera control in a ProfileHeader is clicked. It passes
 * the header's context, the profile and the header's isSelf flag to ToastUtil.startProfilePhotos.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.widget.ToastUtil;

class CameraClickListener implements View.OnClickListener
{
	final ProfileHeader header;
	private final ProfileInfo profile;

	CameraClickListener(ProfileHeader header, ProfileInfo profile)
	{
		this.header = header;
		this.profile = profile;
	}

	public void onClick(View v)
	{
		ToastUtil.startProfilePhotos(header.getContext(), profile, header.isSelf);
	}
}
