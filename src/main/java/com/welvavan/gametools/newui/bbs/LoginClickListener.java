/*
 * Handles clicks on the logged-out panel of a ProfileHeader by calling ToastUtil.startLogin with
 * the header's context.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class LoginClickListener implements View.OnClickListener
{
	final ProfileHeader header;

	LoginClickListener(ProfileHeader header)
	{
		this.header = header;
	}

	public void onClick(View v)
	{
		ToastUtil.startLogin(header.getContext());
	}
}
