/*
 * Click handler that closes the registration activity it holds by calling finish on each click.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
	final RegisterByMiActivity activity;
	
	FinishClickListener(RegisterByMiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
