package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.welvavan.utils.PackageUtil;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.widget.InstallTaskQueue;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

// 执行结果广播接收器
class TaskResultReceiver extends BroadcastReceiver
{

	final PatchTaskController owner;
	
	private Timer timer = null;
	private TimerTask timerTask = null;
	
	Handler progressHandler = new ProgressHandler(this);

	TaskResultReceiver(PatchTaskController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String taskId = intent.getStringExtra("taskid");
		int success = intent.getIntExtra("success", 0);

		if (taskId == null
			|| (!taskId.equals(owner.taskInfo.patchTaskId)
				&& !taskId.equals(owner.taskInfo.apkTaskId)
				&& !taskId.equals(owner.taskInfo.zipTaskId)))
		{
			return;
		}

		if (!(success == 1))
		{
			if (taskId.equals(owner.taskInfo.zipTaskId) && timer != null)
			{
				stopWatching();
			}
			return;
		}

		if (taskId.equals(owner.taskInfo.patchTaskId)
			&& owner.stage == TaskStage.eUnzipPatch.ordinal())
		{
			InstallTaskQueue queue = InstallTaskQueue.getInstance();

			queue.addUnzipTask(owner.taskInfo.apkTaskId, owner.taskInfo.unzipSource,
					owner.taskInfo.workDir);

			owner.stage = TaskStage.eUnzipApk.ordinal();
		}
		else if (taskId.equals(owner.taskInfo.apkTaskId)
		 		 && owner.stage == TaskStage.eUnzipApk.ordinal())
		{
			// 删除无用文件 
			PackageUtil.deleteFile(new File(owner.taskInfo.workDir + "META-INF"));
			PackageUtil.deleteFile(new File(owner.taskInfo.workDir + "AndroidManifest.xml"));
			PackageUtil.deleteFile(new File(owner.taskInfo.workDir + "classes.dex"));
			PackageUtil.deleteFile(new File(owner.taskInfo.workDir + "resources.arsc"));
			PackageUtil.deleteFile(new File(owner.taskInfo.workDir + "res"));

			PackageUtil.extractApk(owner.taskInfo.originalApk, owner.taskInfo.workDir);

			InstallTaskQueue queue = InstallTaskQueue.getInstance();

            queue.addZipTask(owner.taskInfo.zipTaskId, owner.taskInfo.zipSource, owner.taskInfo.outputPath);

			owner.stage = TaskStage.eDozipApk.ordinal();
			
			owner.progress = 0;
			owner.progressMax = 100;
            timer = new Timer();
            timerTask = new ProgressTimerTask(this);
            timer.schedule(timerTask, 0, 1000);
		}
		else if (taskId.equals(owner.taskInfo.zipTaskId))
		{
			owner.patchRunning = false;
			stopWatching();

			owner.startWorker();
		}
	}

	/** The zip stage is over: its progress timer stops and both receivers are let go. */
	private void stopWatching()
	{
		timer.cancel();
		
		if (owner.progressReceiver != null)
		{
			BroadcastHelper.unregisterReceiverQuietly(owner.progressReceiver);
		}

		if (owner.resultReceiver != null)
		{
			BroadcastHelper.unregisterReceiverQuietly(owner.resultReceiver);
		}
	}
	
}
