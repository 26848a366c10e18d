/*
 * Handles item clicks in the header's photo banner by opening the profile photo screen.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.widget.ToastUtil;

class PhotoItemClickListener implements AdapterView.OnItemClickListener
{
	final ProfileHeader header;
	private final ProfileInfo profile;

	PhotoItemClickListener(ProfileHeader header, ProfileInfo profile)
	{
		this.header = header;
		this.profile = profile;
	}

	/**
	 * The clicked position and id are ignored, so every item leads to the same call with the
	 * profile and the header's isSelf flag.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int index, long id)
	{
		ToastUtil.startProfilePhotos(header.getContext(), profile, header.isSelf);
	}
}
