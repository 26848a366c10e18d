/*
 * Redraws the message badge on each msg-tip broadcast, such as the one showNewMessage sends.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MsgBadgeReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	MsgBadgeReceiver(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.updateMsgBadge();
	}
}
