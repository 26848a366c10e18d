package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 解压、打包进度接收器
class ProgressReceiver extends BroadcastReceiver
{
	final PatchTaskController owner;
	
	ProgressReceiver(PatchTaskController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String taskId = intent.getStringExtra("taskid");
		String proc = intent.getStringExtra("proc");
		int cur = intent.getIntExtra("cur", 0);
		int max = intent.getIntExtra("max", 0);

		if (taskId == null
			|| (!taskId.equals(owner.taskInfo.patchTaskId)
				&& !taskId.equals(owner.taskInfo.apkTaskId)
				&& !taskId.equals(owner.taskInfo.zipTaskId)))
		{
			return;
		}

		if (cur == 0 || max == 0)
		{
			return;
		}

		owner.progress = cur;
		owner.progressMax = max;

		int percentStartIndex = proc.indexOf('：');
		owner.progressText = proc.substring(percentStartIndex + 1, proc.length());

		if (owner.progressBar != null)
		{
			if (owner.statusText != null)
			{
				owner.progressBar.setProgress(owner.progress);
				owner.progressBar.setMax(owner.progressMax);
				owner.statusText.setText(owner.progressText);
			}
		}

		if (taskId.equals(owner.taskInfo.patchTaskId) || taskId.equals(owner.taskInfo.apkTaskId))
		{
		}
        else if (taskId.equals(owner.taskInfo.zipTaskId))
		{
		}
	}
}
