package com.welvavan.gametools.newui.noroot;

import com.welvavan.utils.ApiCallback;
import com.welvavan.utils.DownloadTask;

class ProgressCallback implements ApiCallback
{
	final PatchTaskController owner;
	
	ProgressCallback(PatchTaskController controller)
	{
		this.owner = controller;
	}
	
	@Override
	public void onResult(int resultCode, String msg)
	{
		if (resultCode == DownloadTask.RESULT_DONE)
		{
			owner.runTask();
		}
	}
	
	@Override
	public void onProgress(int progress, int max)
	{
		owner.progress = progress;
		owner.progressMax = max;
		owner.progressText = String.format("%d%%", owner.progress);
		
		if (owner.progressBar != null) 
		{
			if (owner.statusText != null)
			{
				owner.progressBar.setProgress(progress);
				owner.progressBar.setMax(max);
				owner.statusText.setText(owner.progressText);
			}
		}
	}
}
