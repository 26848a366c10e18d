/*
 * Supplies the app-picker dialog with an ACTION_SEND image intent for the file shown in the viewer
 * and starts the picked app with it. The intent is built once and cached, but the context is
 * refreshed on every resolveIntent call, and the new-task and clear-top flags are added at
 * selection, just before the component is set.
 */
package com.welvavan.gametools.service.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.welvavan.utils.FileUtils;
import com.welvavan.widget.dialog.AppInfo;
import com.welvavan.widget.dialog.AppSelector;

/**
 * 图片分享
 */
class ViewerShareTarget implements AppSelector {
	final ScreenViewrActivity activity;

	private Context context = null;
	private String path = null;
	private Intent shareIntent = null;

	/**
	 * 构造
	 * 
	 * @param activity
	 * @param path
	 */
	public ViewerShareTarget(ScreenViewrActivity activity, String path) {
		this.activity = activity;
		this.context = null;
		this.path = null;
		this.shareIntent = null;
		
		this.path = path;
	}

	/**
	 * 解析意图
	 */
	@Override
	public Intent resolveIntent(Context context) {
		Intent newIntent;
		// Stored before the cache check, so onAppSelected starts the activity from the most recent
		// context even when the intent is reused.
		this.context = context;

		// 建立一个新的Intent
		if (this.shareIntent != null) {
			newIntent = this.shareIntent;
		} else {
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM,FileUtils.getUri(this.path));
			newIntent = this.shareIntent;
		}

		return newIntent;
	}

	/**
	 * 应用选择
	 */
	@Override
	public void onAppSelected(AppInfo ref) {
		// FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an activity.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		shareIntent.setComponent(new ComponentName(ref.packageName, ref.className));
		context.startActivity(shareIntent);
	}

	/**
	 * 接收包信息
	 */
	@Override
	public boolean acceptPackageInfo(PackageInfo packageInfo) {
		return false;
	}

	/**
	 * 接受包名
	 */
	@Override
	public boolean acceptPackage(String packageName) {
		return true;
	}

}
