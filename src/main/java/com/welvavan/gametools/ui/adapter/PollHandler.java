/*
 * Drives a periodic refresh of the owning adapter's visible buttons. Each message with what 1
 * refreshes them when the list is not empty, then queues the same message again 1500 ms later, so
 * one sent message keeps the cycle going.
 */
package com.welvavan.gametools.ui.adapter;

import android.os.Handler;
import android.os.Message;


class PollHandler extends Handler
{
	final GameListAdapter owner;
	
	PollHandler(GameListAdapter owner)
	{
		this.owner = owner;
	}
		
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				if (owner.getCount() > 0)
				{
					owner.refreshVisibleButtons();
				}

				// Re-schedules itself so the list keeps refreshing periodically
				owner.handler.sendMessageDelayed(owner.handler.obtainMessage(1), 1500);
				break;
		}
	}
}
