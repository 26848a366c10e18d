/*
 * Handles clicks on the edit control of a ProfileHeader by passing the header's context and the
 * bound profile to ToastUtil.startProfileEdit.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.widget.ToastUtil;

class EditClickListener implements View.OnClickListener
{
	final ProfileHeader header;
	private final ProfileInfo profile;

	EditClickListener(ProfileHeader header, ProfileInfo profile)
	{
		this.header = header;
		this.profile = profile;
	}

	public void onClick(View v)
	{
		ToastUtil.startProfileEdit(header.getContext(), profile);
	}
}
