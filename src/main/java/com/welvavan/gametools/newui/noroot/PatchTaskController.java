package com.welvavan.gametools.newui.noroot;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvavan.utils.ApiCallback;
import com.welvavan.utils.DownloadTask;
import com.welvavan.utils.PackageUtil;
import com.welvavan.gametools.boombeach.BoomBeachInfo;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.widget.InstallTaskQueue;
import com.welvavan.widget.progressbar.ProgressBarRect;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchTaskController
{
	BoomBeachInfo config;
	
	PackageStateReceiver packageReceiver;
	SharedPreferences prefs;
	
	String originalSignature = "";
	
	/*UI with controller*/
	public ProgressBarRect progressBar = null;
	public TextView statusText = null;
	public Button actionButton = null;
	public ProgressBar spinner = null;
	
	public String packageName;
	public String hint = "";
	public String progressText = "";
	public boolean zipping = false;
	public boolean patchRunning = false;
	public boolean resetDone = false;
	public int progress = 0;
	public int progressMax = 0;
	
	public TaskState taskState = TaskState.E_TaskState_NULL;
	public TaskProcess taskProcess = TaskProcess.E_TaskProcess_NULL;
	
	private Context context;
	
	private ApiCallback progressListener = new ProgressCallback(this);
	
	TaskInfo taskInfo = null;
	ProgressReceiver progressReceiver = null;
	int stage = TaskStage.eBegin.ordinal();
	TaskResultReceiver resultReceiver = null;

	CompletionReceiver completionReceiver = null;
	
	public PatchTaskController(Context context, BoomBeachInfo gc)
	{
		this.context = context;
		config = gc;
	}
	
	
	private void setTaskInfo(TaskInfo ti)
	{
		taskInfo = ti;
	}
	


	void installApk(String apkPath)		//uninstal old pkg, install new pkg
	{
		BroadcastHelper.registerPackAddSubReceiver(packageReceiver);
		BroadcastHelper.sendNoRootUninstall(apkPath);
	}

	void uninstallApk(String pkPath)
	{
		if (pkPath != null)
		{
			if (pkPath.length() == 0)
			{
				return;
			}
		}
		else { return; }
		
		BroadcastHelper.registerPackAddSubReceiver(packageReceiver);
		BroadcastHelper.sendNoRootInstall(pkPath);
	}
	
	private void downloadPatch(JSONObject json)
	{
		if (!PackageUtil.getSignature(config.patchZipPath).equals(""))
		{
			runTask();
		}
		else
		{
			zipping = true;
			prefs.edit().putBoolean("isZipOrUnzipApk", zipping).commit();
			
			try
			{
				JSONObject patchJson = json.getJSONObject(config.versionCode + "");
				patchJson = patchJson.getJSONObject(config.channelKey);
				String patchUrl = patchJson.getString("patchURL");
				
				
				if (progressBar != null && progressBar.getVisibility() == View.GONE)
				{
					progressBar.setVisibility(View.VISIBLE);
				}
				if (statusText != null && statusText.getVisibility() == View.GONE)
				{
					statusText.setVisibility(View.VISIBLE);
				}
				if (spinner != null && spinner.getVisibility() == View.GONE)
				{
					spinner.setVisibility(View.VISIBLE);
				}
				if (actionButton != null)
				{
					actionButton.setText(" 取 消 ");
				}
				
				DownloadTask task = new DownloadTask(context, config.patchZipPath, false, progressListener);
				task.execute(patchUrl);
				patchRunning = true;
				actionButton.setText(" 取 消 ");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				zipping = false;
				prefs.edit().putBoolean("isZipOrUnzipApk", zipping).commit();
			}
		}
	}
	
	final void runTask()
	{
		if (TaskState.E_TaskState_Fixing == taskState
			&& !PackageUtil.getSignature(config.fixedDir).equals(""))
		{
			// 已经修复好
			if (TaskProcess.E_TaskProcess_InstallFixed == taskProcess)
			{
				uninstallApk(config.fixedDir + "hlx_BoomBeach.apk");
			}
			else if (TaskProcess.E_TaskProcess_NULL == taskProcess)
			{
				if (config.fixOnly)
				{
					if (!PackageUtil.getSignature(config.originalDir).equals(""))
					{
						if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
						{
							progressBar.setVisibility(View.GONE);
						}
						if (statusText != null && statusText.getVisibility() == View.VISIBLE)
						{
							statusText.setVisibility(View.GONE);
						}
						if (spinner != null && spinner.getVisibility() == View.VISIBLE)
						{
							spinner.setVisibility(View.GONE);
						}
						
						if (actionButton != null)
						{
							actionButton.setText(" 修 改 ");
						}
						installApk(config.packageName);
					}
					else
					{
						startWorker();
					}
					
				}
				else
				{
					uninstallApk(config.fixedDir + "hlx_BoomBeach.apk");
				}
			}

			return;
		}

		if (TaskState.E_TaskState_Reducting == taskState
			&& !PackageUtil.getSignature(config.originalDir).equals(""))
		{
			if (TaskProcess.E_TaskProcess_InstallOrigenal == taskProcess)
			{
				uninstallApk(config.originalDir + "BoomBeach.apk");
			}
			else if (TaskProcess.E_TaskProcess_NULL == taskProcess)
			{
				if (config.fixOnly)
				{
					if (!PackageUtil.getSignature(config.fixedDir).equals(""))
					{
						if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
						{
							progressBar.setVisibility(View.GONE);
						}
						if (statusText != null && statusText.getVisibility() == View.VISIBLE)
						{
							statusText.setVisibility(View.GONE);
						}
						if (spinner != null && spinner.getVisibility() == View.VISIBLE)
						{
							spinner.setVisibility(View.GONE);
						}
						
						if (actionButton != null)
						{
							actionButton.setText(" 修 改 ");
						}
						installApk(config.packageName);
					}
					else
					{
						startWorker();
					}
				}
				else
				{
					uninstallApk(config.originalDir + "BoomBeach.apk");
				}
			}

			return;
		}

		// 1. Unzip patch
		String patchTaskId = config.patchZipPath;
		String patchZip = config.patchZipPath;
		String originalApk = config.originalApkPath;
		String apkTaskId = config.fixedDir + "hlx_BoomBeach.apk";
		String workDir = config.apkDir;
		String zipTaskId = config.fixedDir + "hlx_BoomBeach.apk";

		TaskInfo ti = new TaskInfo(patchTaskId, patchZip, originalApk, apkTaskId, workDir,
				zipTaskId);
		setTaskInfo(ti);

		progressReceiver = new ProgressReceiver(this);
		resultReceiver = new TaskResultReceiver(this);

		BroadcastHelper.registerUnzipReceiver(progressReceiver);
		BroadcastHelper.registerZipResultReceiver(resultReceiver);

		InstallTaskQueue queue = InstallTaskQueue.getInstance();

		queue.addUnzipTask(taskInfo.patchTaskId, taskInfo.patchZip, taskInfo.workDir);
		stage = TaskStage.eUnzipPatch.ordinal();
	}
	
	final void startWorker()
	{
		if (zipping)
		{
			zipping = false;
			prefs.edit().putBoolean("isZipOrUnzipApk", zipping).commit();
		}
		
		if (completionReceiver == null)
		{
			completionReceiver = new CompletionReceiver(this);
		}

		BroadcastHelper.registerCopyApkReceiver(completionReceiver);

		ApkCopyRunnable crr = new ApkCopyRunnable(this);

		Thread t = new Thread(crr);

		t.start();
	}
	
	public boolean isModified()
	{
		return !originalSignature.equals(config.signature);
	}
	
	public void loadState()
	{
		packageName = config.packageName;

		packageReceiver = new PackageStateReceiver(this);
		prefs = context.getSharedPreferences(config.packageName, context.MODE_PRIVATE);

		int state = prefs.getInt("TaskState", 0);
		if (state != 0)// reducing or fixing
		{
			taskState = TaskState.values()[state];
			switch (prefs.getInt("taskProcess", 0))
			{
				case 0:
					taskProcess = TaskProcess.E_TaskProcess_NULL;
					break;
				case 1:
					taskProcess = TaskProcess.E_TaskProcess_InstallOrigenal;
					break;
				case 2:
					taskProcess = TaskProcess.E_TaskProcess_InstallFixed;
					break;
			}
		}

		originalSignature = prefs.getString("OriginalSignature", "");
		if (originalSignature.equals(""))
		{
			originalSignature = config.signature;

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("OriginalSignature", config.signature);
			editor.commit();
		}
		
		zipping = prefs.getBoolean("isZipOrUnzipApk", false);
	}
	

	public void bindViews(ProgressBarRect progressBar, TextView statusText, Button actionButton, ProgressBar spinner)
	{
		this.progressBar = progressBar;
		this.statusText = statusText;
		this.actionButton = actionButton;
		this.spinner = spinner;
	}
	
	public void startPatch(JSONObject json)
	{
		if (!originalSignature.equals(config.signature))
		{
			taskState = TaskState.E_TaskState_Reducting;
		}
		else
		{
			taskState = TaskState.E_TaskState_Fixing;
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TaskState", taskState.ordinal());
		editor.commit();

		downloadPatch(json);
	}


	public ProgressBarRect getProgressBar()
	{
		return progressBar;
	}


	public TextView getStatusText()
	{
		return statusText;
	}


	public BoomBeachInfo getConfig()
	{
		return config;
	}
}
