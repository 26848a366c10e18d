/*
 * Lists each app that has saved screenshots, with their count, and opens the viewer for the tapped
 * app. The list is rebuilt in every onResume from ScreenImageDatabase's map of file path to app
 * name, so screenshots saved or deleted in the editor or viewer show up on return.
 */
package com.welvavan.gametools.service.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.noroot.gametools.R;
import com.welvavan.gametools.service.ScreenImageDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 截图目录：按应用列出保存的截图，点击一个应用逐张查看
 */
public class ScreenDirActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Kept in the same order as the adapter's rows, so a tapped row position indexes it directly.
	 */
	private final List<String> apps = new ArrayList<String>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_dir);
		listView = (ListView) findViewById(R.id.ScreenDirList);
		listView.setEmptyView(findViewById(R.id.ScreenDirEmpty));
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Counts the saved screenshots of each app whose file still exists.
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		for (Map.Entry<String, String> entry : ScreenImageDatabase.getInstance().getImageMap().entrySet()) {
			// Entries whose file is gone are skipped, so an app whose files were all deleted drops
			// out of the list.
			if (new File(entry.getKey()).exists()) {
				Integer n = counts.get(entry.getValue());
				counts.put(entry.getValue(), n == null ? 1 : n + 1);
			}
		}
		apps.clear();
		// TreeMap keys come in sorted order: two paths for "B" and one for "A" give the rows "A
		// (1)" and "B (2)".
		apps.addAll(counts.keySet());
		List<String> rows = new ArrayList<String>();
		for (String app : apps) {
			rows.add(app + " (" + counts.get(app) + ")");
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ScreenViewrActivity.start(this, apps.get(position));
	}
}
