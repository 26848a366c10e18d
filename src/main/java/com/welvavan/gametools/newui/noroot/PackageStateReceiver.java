package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvavan.gametools.service.BroadcastHelper;

class PackageStateReceiver extends BroadcastReceiver
{
	final PatchTaskController owner;
	
	PackageStateReceiver(PatchTaskController owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getStringExtra("packName").equals(owner.config.packageName)
				|| intent.getStringExtra("packName").equals(owner.config.packageName + ".welvavan"))
		{
			if (intent.getStringExtra("ops").equals("add"))
			{
				if (!owner.originalSignature.equals(owner.config.signature))// 安装原始版本
				{
					owner.config.signature = owner.originalSignature;
				}
				else
				// 安装修复版本
				{
					owner.config.signature = "fix_version"; // 开始检测修复版本
				}

				if (owner.isModified())
				{
					owner.actionButton.setText(" 还 原 ");
				}
				else
				{
					owner.actionButton.setText(" 修 改 ");
				}

				owner.taskState = TaskState.E_TaskState_NULL;
				owner.taskProcess = TaskProcess.E_TaskProcess_NULL;

				SharedPreferences.Editor editor = owner.prefs.edit();
				editor.putInt("TaskState", owner.taskState.ordinal());
				editor.putInt("taskProcess", owner.taskProcess.ordinal());
				editor.putString("signature", owner.config.signature);
				editor.putBoolean("installed", true);
				editor.commit();

				BroadcastHelper.unregisterReceiverQuietly(owner.packageReceiver);
				BroadcastHelper.sendUpdateList();
			}

			if (intent.getStringExtra("ops").equals("sub"))
			{
				BroadcastHelper.unregisterReceiverQuietly(owner.packageReceiver);

				if (TaskState.E_TaskState_Fixing == owner.taskState)
				{
					owner.uninstallApk(owner.config.fixedDir + "hlx_BoomBeach.apk");
					owner.taskProcess = TaskProcess.E_TaskProcess_InstallFixed;
				}
				else if (TaskState.E_TaskState_Reducting == owner.taskState)
				{
					owner.uninstallApk(owner.config.originalDir + "BoomBeach.apk");
					owner.taskProcess = TaskProcess.E_TaskProcess_InstallOrigenal;
				}

				SharedPreferences.Editor editor = owner.prefs.edit();
				editor.putInt("taskProcess", owner.taskProcess.ordinal());
				editor.putBoolean("installed", false);
				editor.commit();
			}
		}
	}
}
