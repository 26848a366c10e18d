package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvavan.gametools.service.BroadcastHelper;

class CompletionReceiver extends BroadcastReceiver
{
	final PatchTaskController owner;
	
	CompletionReceiver(PatchTaskController controller)
	{
		this.owner = controller;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (owner.completionReceiver != null)
		{
			BroadcastHelper.unregisterReceiverQuietly(owner.completionReceiver);
		}
		
		if (owner.progressBar != null && owner.progressBar.getVisibility() == View.VISIBLE)
		{
			owner.progressBar.setVisibility(View.GONE);
		}
		if (owner.statusText != null && owner.statusText.getVisibility() == View.VISIBLE)
		{
			owner.statusText.setVisibility(View.GONE);
		}
		if (owner.spinner != null && owner.spinner.getVisibility() == View.VISIBLE)
		{
			owner.spinner.setVisibility(View.GONE);
		}
		
		if (owner.actionButton != null)
		{
			owner.actionButton.setText(" 修 改 ");
		}
		
		if (!owner.resetDone)
		{
			owner.installApk(owner.config.packageName);
		}
	}
}
