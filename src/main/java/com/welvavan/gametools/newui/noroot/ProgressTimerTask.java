package com.welvavan.gametools.newui.noroot;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask
{
	final TaskResultReceiver owner;
	
	ProgressTimerTask(TaskResultReceiver owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		Message message = new Message(); 
        message.what = 1; 
        owner.progressHandler.sendMessage(message); 
	}
}
