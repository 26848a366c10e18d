/*
 * Moves the home screen to the tab named by a broadcast's tabIdx extra.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.noroot.gametools.R;

class TabSwitchReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	TabSwitchReceiver(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// 1, 2 and 3 pick the bbs, desc and me tabs on pages 1 to 3; 0, a missing extra or any
		// other value picks the src tab on page 0. Tabs are restyled first, and pages change
		// without animation.
		final int tabIdx = intent.getIntExtra("tabIdx", 0);
		switch (tabIdx)
		{
		case 1:
			activity.selectTab(R.id.bbs_tab);
			activity.contentPager.setCurrentItem(1, false);
			break;

		case 2:
			activity.selectTab(R.id.desc_tab);
			activity.contentPager.setCurrentItem(2, false);
			break;

		case 3:
			activity.selectTab(R.id.me_tab);
			activity.contentPager.setCurrentItem(3, false);
			break;

		default:
			activity.selectTab(R.id.src_tab);
			activity.contentPager.setCurrentItem(0, false);
			break;
		}
	}
}
