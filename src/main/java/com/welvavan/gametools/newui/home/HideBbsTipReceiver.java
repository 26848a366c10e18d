/*
 * Hides the home screen's bbs_tip view on any broadcast it gets; HomeActivity registers it for the
 * clear-class-tip broadcast and removes it in onDestroy.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.noroot.gametools.R;

class HideBbsTipReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	HideBbsTipReceiver(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.findViewById(R.id.bbs_tip).setVisibility(View.GONE);
	}
}
