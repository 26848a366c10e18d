/*
 * Supplies the app-picker dialog with an ACTION_SEND intent that shares one image file from the
 * editor, then starts the chosen app with it. resolveIntent builds the intent once and caches it
 * along with the context, and onAppSelected reuses both, so resolveIntent has to run before a
 * selection arrives.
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
 * Share to other apps
 */
class EditShareTarget implements AppSelector {
	final ScreenEditActivity activity;

	private Context context = null;
	private String path = null;
	private Intent shareIntent = null;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 * @param path
	 */
	public EditShareTarget(ScreenEditActivity activity, String path) {
		this.activity = activity;
		this.context = null;
		this.path = null;
		this.shareIntent = null;
		
		this.path = path;
	}

	/**
	 * 解析intent
	 */
	@Override
	public Intent resolveIntent(Context context) {
		Intent newIntent;
		// A cached intent is returned as is, and the context stored on the first call is kept, so
		// a later call with a different context does not replace it.
		if (this.shareIntent != null) {
			newIntent = this.shareIntent;
		} else {
			this.context = context;

			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM,FileUtils.getUri(path));

			newIntent = shareIntent;
		}

		return newIntent;
	}

	/**
	 * 应用被选中
	 */
	@Override
	public void onAppSelected(AppInfo ref) {
		// Pinning the component sends the stored share intent straight to the picked activity
		// instead of going through the system chooser.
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
	 * 接收包
	 */
	@Override
	public boolean acceptPackage(String packageName) {
		return true;
	}
}
