/*
 * Java side of a native installer library. A process-wide singleton loads the InstallMod library
 * and forwards unzip, zip and package-install work to native methods. Native code reports back
 * through private static callbacks. Before a job starts, taskId and flag are stored on the shared
 * instance, and the callbacks send them along with their BroadcastHelper messages, so starting a
 * new job replaces the id reported for any earlier one.
 */
package com.welvavan.jni;

import android.content.Context;
import android.os.Bundle;

import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.service.BroadcastHelper;

import java.text.NumberFormat;

public class InstallerJni {
	public static final String appName = "app.apk";
	private static final String appInfo = "info.txt";
	private static InstallerJni mInstance = null;
	private static Context mContext = null;

	private String taskId;
	private int flag;
	private String sdCard = null;

	public static synchronized InstallerJni getInstance() {
		if (mInstance == null) {
			mInstance = new InstallerJni();
		}
		return mInstance;
	}

	/**
	 * JNI 日志回调
	 */
	private static void OnShowJniLog(String message) {

		Bundle bundle = new Bundle();
		bundle.putString("text", message);
	}

	/**
	 * zip解压缩完成的提示
	 */
	private static void OnRecvZipFinish(int groupId) {
		AppLog.d(mInstance, "OnRecvZipFinish %d", groupId);
		// Finish callbacks are dropped until UnZip, DoZip, setInfo or UnzipHpkFile has set a
		// taskId.
		if (mInstance != null && mInstance.taskId != null) {
			BroadcastHelper.sendZipResult(mInstance.taskId, groupId, mInstance.flag);
		}
	}

	/**
	 * zip解压进度
	 */
	private static void OnRecvZipProgress(int percent, int total) {
		String text = "进度：" + getPercent(percent, total);
		AppLog.d(mInstance, "OnRecvZipProgress %s", mInstance.taskId);
		if (mInstance != null && mInstance.taskId != null) {
			BroadcastHelper.sendUnzipProgress(mInstance.taskId, text, -1, percent, total);
		}

	}

	/**
	 * Formats x/y as a percentage in the default locale with at most one fractional digit, so 1 of
	 * 3 gives 33.3%.
	 */
	private static String getPercent(int x, int y) {
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(1);
		String result = numberFormat.format((float) x / (float) y * 100)
				+ "%";
		return result;
	}

	/**
	 * zip解压缩
	 */
	public boolean UnZip(final String taskId, final int flag, String zipPath,
			String unzipPath) {
		this.taskId = taskId;
		this.flag = flag;

		return UnZipFile(zipPath, unzipPath);
	}

	public boolean DoZip(final String taskId, final int flag, String zipPath,
			String unzipPath) {
		this.taskId = taskId;
		this.flag = flag;
		// The arguments are swapped here: unzipPath is passed as the source and zipPath as the
		// destination of the native call.
		return DoZipFile(unzipPath, zipPath);
	}

	private native boolean UnZipFile(String zipPath, String unzipPath);

	private native boolean DoZipFile(String srcPath, String dstPath);

	private native boolean InstallHpkFile(String hpkPath, String dstPath,
			String tmpPath);

	public native boolean GetPackageName(String pathName, String tempPath);

	public native boolean GetPackageIcon(String pathName, String tempPath);

	public native void InitInstaller(String tempPath);

	public native void UnInitInstaller();

	public boolean InitInstallerJni(Context context, String sdCard) {
		mContext = context;
		this.sdCard = sdCard;
		// The native library must be loaded before InitInstaller or any other native method runs.
		System.loadLibrary("InstallMod");
		InitInstaller(this.sdCard);
		return true;
	}

	public void UnzipHpkFile(final String taskId, String hpkPath, String dstPath,
			String tmpPath, String sdCard) {
		// A different storage path reloads the library and reinitializes the native installer with
		// that path, while a null sdCard keeps the current setup.
		if (sdCard != null && !this.sdCard.equals(sdCard))
		{
			this.sdCard = sdCard;
			System.loadLibrary("InstallMod");
			InitInstaller(this.sdCard);
		}
		mInstance.taskId = taskId;
		InstallHpkFile(hpkPath, dstPath, tmpPath);
	}

	public void setInfo(String taskid, int flag)
	{
		this.taskId = taskid;
		this.flag = flag;
	}
}
