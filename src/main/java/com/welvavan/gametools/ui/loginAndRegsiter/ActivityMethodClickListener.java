/*
 * Click handler that forwards every tap to the registration activity's submitRegister method.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.view.View;

class ActivityMethodClickListener implements View.OnClickListener
{
	final RegisterByMiActivity activity;
	
	ActivityMethodClickListener(RegisterByMiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.submitRegister();
	}
}
