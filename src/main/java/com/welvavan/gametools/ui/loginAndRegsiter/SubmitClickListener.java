/*
 * Click handler that passes the registration activity it holds to ActivityUtil.start whenever the
 * bound view is tapped.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.view.View;

import com.welvavan.util.ActivityUtil;

class SubmitClickListener implements View.OnClickListener
{
	final RegisterByMiActivity activity;
	
	SubmitClickListener(RegisterByMiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		ActivityUtil.start(activity);
	}
}
