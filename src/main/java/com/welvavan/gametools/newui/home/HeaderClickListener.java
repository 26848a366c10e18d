/*
 * Routes clicks on the home title bar: the right image acts by its tag, "search" or "addclass",
 * and the message icon opens messages with the count stored in HTApplication.
 */
package com.welvavan.gametools.newui.home;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.ui.HTApplication;
import com.noroot.gametools.R;

class HeaderClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	HeaderClickListener(final HomeActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.sys_header_flright_img:
			// A null tag or any other tag makes the click do nothing.
			if (v.getTag() != null)
			{
				if (v.getTag().toString().equals("search"))
				{
					ToastUtil.openSearch(activity);
				}
				else if (v.getTag().toString().equals("addclass"))
				{
					ToastUtil.openAddClass(activity);
				}
			}

			break;

		case R.id.img_msg:
			ToastUtil.openMessages(activity, HTApplication.getMessageCount());
			break;

		default:
			break;
		}
	}
}
