package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.gametools.service.BroadcastHelper;

class TestZipReceiver extends BroadcastReceiver
{
	final testDoZipActivity activity;
	
	TestZipReceiver(testDoZipActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String taskId = intent.getStringExtra("taskid");
		int success = intent.getIntExtra("success", 0);
		
		if (taskId == null
				|| (!taskId.equals("testDoZip")))
		{
			return;
		}

        if (!(success == 1))
        {
        	BroadcastHelper.unregisterReceiverQuietly(activity.zipReceiver);
        	return;
        }

        if ("testDoZip".equals(taskId))
        {
        	BroadcastHelper.unregisterReceiverQuietly(activity.zipReceiver);
        }
	}
}
