/*
 * Pages through the saved screenshots of one app, given as the "app" extra. onCreate builds one
 * ScreenPageView for each index entry of that app whose file exists, and the pager shows them
 * through a ScreenPagerAdapter over items. The buttons act on the page at the pager's current
 * position, whose path currentPath reads. Share, edit and delete do nothing once no screenshot is
 * left. Edit opens ScreenEditActivity as type 1, so the editor offers no Save.
 */
package com.welvavan.gametools.service.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.noroot.gametools.R;
import com.welvavan.gametools.service.ScreenImageDatabase;
import com.welvavan.widget.dialog.AppInfoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查看一个应用的截图：左右翻页，关闭、分享、编辑、删除当前一张
 */
public class ScreenViewrActivity extends Activity {

	/** one ScreenPageView a saved screenshot of the app */
	List<View> items = new ArrayList<View>();
	private ViewPager pager;
	private String app;

	public static void start(Context context, String app) {
		context.startActivity(new Intent(context, ScreenViewrActivity.class).putExtra("app", app));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_viewer);
		app = getIntent().getStringExtra("app");
		pager = (ViewPager) findViewById(R.id.ScreenViewPager);
		View.OnClickListener listener = new ScreenViewClickListener(this);
		findViewById(R.id.ScreenViewCloseButton).setOnClickListener(listener);
		findViewById(R.id.ScreenViewShardButton).setOnClickListener(listener);
		findViewById(R.id.ScreenViewEditButton).setOnClickListener(listener);
		findViewById(R.id.ScreenViewDeleteButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCurrent();
			}
		});
		for (Map.Entry<String, String> entry : ScreenImageDatabase.getInstance().getImageMap().entrySet()) {
			if (entry.getValue().equals(app) && new File(entry.getKey()).exists()) {
				items.add(new ScreenPageView(this, this, entry.getKey()));
			}
		}
		pager.setAdapter(new ScreenPagerAdapter(this));
	}

	/**
	 * Callers first check that items is not empty, as get would throw on an empty list.
	 */
	private String currentPath() {
		return ((ScreenPageView) items.get(pager.getCurrentItem())).path;
	}

	final void closeAndReturn() {
		finish();
	}

	final void shareCurrent() {
		if (!items.isEmpty()) {
			new AppInfoDialog(this, new ViewerShareTarget(this, currentPath()));
		}
	}

	final void openEditor() {
		if (!items.isEmpty()) {
			ScreenEditActivity.startNewEditor(currentPath(), app, 1, this);
		}
	}

	/** Deletes the shown screenshot's file and index entry; the last one closes the viewer. */
	final void deleteCurrent() {
		if (items.isEmpty()) {
			return;
		}
		int index = pager.getCurrentItem();
		String path = currentPath();
		ScreenImageDatabase.getInstance().deleteImage(path);
		new File(path).delete();
		items.remove(index);
		if (items.isEmpty()) {
			finish();
			return;
		}
		// Setting the adapter again rebuilds the pages from the shortened items list.
		pager.setAdapter(new ScreenPagerAdapter(this));
		// Stays on the same position, which now holds the next screenshot, or moves back one when
		// the last was deleted: deleting index 2 of 3 leaves 2 items and shows index 1.
		pager.setCurrentItem(Math.min(index, items.size() - 1));
	}
}
