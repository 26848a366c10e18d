package com.welvavan.gametools.newui.noroot;

import com.welvavan.utils.PackageUtil;
import com.welvavan.gametools.service.BroadcastHelper;

class ApkCopyRunnable implements Runnable
{
	final PatchTaskController owner;
	
	ApkCopyRunnable(PatchTaskController owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if (TaskState.E_TaskState_Fixing == owner.taskState)
		{
			PackageUtil.copyFile(owner.config.originalApkPath, owner.config.originalDir 
					+ "BoomBeach.apk");
		}
		
		if (TaskState.E_TaskState_Reducting == owner.taskState)
		{
			PackageUtil.copyFile(owner.config.originalApkPath, owner.config.fixedDir 
					+ "hlx_BoomBeach.apk");
		}
		
		BroadcastHelper.sendCopyApk();
	}
}
