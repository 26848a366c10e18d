package com.welvavan.gametools.newui.noroot;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{
	final TaskResultReceiver owner;
	
	ProgressHandler(TaskResultReceiver owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (owner.owner.progress < 99)
		{
			owner.owner.progress += 3;
		}
		owner.owner.progressBar.setProgress(owner.owner.progress);
		owner.owner.progressBar.setMax(owner.owner.progressMax);
		owner.owner.progressText = String.format("%d%%", owner.owner.progress);
		owner.owner.statusText.setText(owner.owner.progressText);
	}
}
