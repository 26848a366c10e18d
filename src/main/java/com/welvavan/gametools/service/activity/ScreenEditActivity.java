/*
 * Shows one screenshot with its app name and lets the user keep, share or discard it. Type 0 is a
 * fresh capture still at the path it was taken to: Save moves it into the screenshots folder,
 * indexes it under the app and turns the screen into type 1, while Cancel deletes the file. Type 1
 * is a saved screenshot, where Save is hidden and Cancel only closes. Share opens an AppInfoDialog
 * over an EditShareTarget for the current path.
 */
package com.welvavan.gametools.service.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.service.ScreenImageDatabase;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.util.ImageUtils;
import com.welvavan.utils.PackageUtil;
import com.welvavan.widget.dialog.AppInfoDialog;

import java.io.File;

/**
 * 截图编辑：新截图（type 0）可保存到截图目录或丢弃，已保存的截图（type 1）可分享
 */
public class ScreenEditActivity extends Activity implements View.OnClickListener {

	private String path;
	private String appName;
	private int type;

	public static void startNewEditor(String path, String appName, int type, Context context) {
		Intent intent = new Intent(context, ScreenEditActivity.class);
		intent.putExtra("path", path).putExtra("app", appName).putExtra("type", type);
		// Started from the floating window's service as well as from activities.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_edit);
		path = getIntent().getStringExtra("path");
		appName = getIntent().getStringExtra("app");
		// A missing type defaults to 0, so the image is treated as unsaved and Cancel deletes it.
		type = getIntent().getIntExtra("type", 0);
		((TextView) findViewById(R.id.ScreenEditTitle)).setText(appName);
		((ImageView) findViewById(R.id.ScreenEditImage)).setImageBitmap(ImageUtils.loadBitmap(path));
		findViewById(R.id.ScreenEditSave).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.ScreenEditSave).setOnClickListener(this);
		findViewById(R.id.ScreenEditShare).setOnClickListener(this);
		findViewById(R.id.ScreenEditCancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ScreenEditSave:
			save();
			break;
		case R.id.ScreenEditShare:
			new AppInfoDialog(this, new EditShareTarget(this, path));
			break;
		case R.id.ScreenEditCancel:
			// A new screenshot that is not saved is dropped.
			if (type == 0) {
				new File(path).delete();
			}
			finish();
			break;
		}
	}

	/** Moves the new screenshot into the screenshot folder and indexes it under its app. */
	private void save() {
		String dir = PackageUtil.getRootPath() + "screenshots" + File.separator;
		PackageUtil.createDir(dir);
		String saved = dir + System.currentTimeMillis() + ".png";
		// When the move fails, the file stays at its old path and type stays 0, so a later Cancel
		// still deletes it.
		if (!new File(path).renameTo(new File(saved))) {
			ToastUtil.showToast(this, "保存失败");
			return;
		}
		// Updating path and type makes a later Share use the saved file and a later Cancel keep it
		// instead of deleting it.
		path = saved;
		type = 1;
		ScreenImageDatabase.getInstance().saveImage(appName, saved);
		BroadcastHelper.scanMediaFile(saved);
		findViewById(R.id.ScreenEditSave).setVisibility(View.GONE);
		ToastUtil.showToast(this, "截图已保存");
	}
}
