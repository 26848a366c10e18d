/*
 * Handles the kick-user broadcast: when the intent carries content and its id equals the logged-in
 * user's id, that user is logged out and the content is shown in a dialog.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.gametools.api.data.Session;

class MessageReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	MessageReceiver(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		long userId = intent.getLongExtra("id", -1);
		String msg = intent.getStringExtra("content");
		// A missing id reads as -1 and missing content as null; either ends here. With id 42 only
		// a valid session of user 42 is logged out.
		if (userId != -1 && msg != null)
		{
			if (Session.getInstance().isUserValid() && Session.getInstance().getUserId() == userId)
			{
				Session.getInstance().logout();
				activity.showMessageDialog(msg);
			}
		}
	}
}
