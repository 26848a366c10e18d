/*
 * On each count broadcast, logs the event and makes its HomeActivity send a new NoticeRequest for
 * the message count.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class MsgCountReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	MsgCountReceiver(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("CountMsgReciver", "onReceive");
		activity.requestMsgCount();
	}
}
