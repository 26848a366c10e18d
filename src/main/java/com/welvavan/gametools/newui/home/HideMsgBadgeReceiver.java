/*
 * Hides the message badge of its HomeActivity on any broadcast; registered there for the clear-tip
 * broadcast.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HideMsgBadgeReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	HideMsgBadgeReceiver(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.hideMsgBadge();
	}
}
