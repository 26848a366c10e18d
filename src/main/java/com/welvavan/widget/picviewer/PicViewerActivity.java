/*
 * Full-screen activity that reads a URL list and a start index from its intent, shows the pictures
 * in a GalleryViewPager and keeps a "position/count" label current through the adapter's
 * page-change callback.
 */
package com.welvavan.widget.picviewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welvavan.widget.picviewer.touchgallery.GalleryWidget.GalleryViewPager;
import com.welvavan.widget.picviewer.touchgallery.GalleryWidget.OnItemClickListener;
import com.welvavan.widget.picviewer.touchgallery.GalleryWidget.OnPageChangeListener;
import com.welvavan.widget.picviewer.touchgallery.GalleryWidget.UrlGalleryPagerAdapter;
import com.noroot.gametools.R;

import java.util.ArrayList;

/**
 * 图片查看：左右翻页，双指缩放，轻点关闭。
 * Extras: "urls" (the pictures' addresses) and "index" (the one shown first).
 */
public class PicViewerActivity extends Activity implements OnPageChangeListener, OnItemClickListener
{
	private TextView pageText;
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pic_viewer);

		ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
		// With no pictures there is nothing to page through, so the activity closes before any
		// view is looked up.
		if (urls == null || urls.isEmpty())
		{
			finish();
			return;
		}
		count = urls.size();
		// Clamps the requested index into 0..count-1; with 4 URLs an index of 7 becomes 3 and -2
		// becomes 0.
		int index = Math.max(0, Math.min(count - 1, getIntent().getIntExtra("index", 0)));
		pageText = (TextView) findViewById(R.id.tv_page);

		UrlGalleryPagerAdapter adapter = new UrlGalleryPagerAdapter(this, urls);
		adapter.setOnPageChangeListener(this);
		GalleryViewPager pager = (GalleryViewPager) findViewById(R.id.gallery_pager);
		pager.setAdapter(adapter);
		pager.setCurrentItem(index);
		pager.setOnItemClickListener(this);
		// Called directly so the label shows the start page, such as "1/4", whether or not
		// setCurrentItem triggered the listener.
		onPageChanged(index);
	}

	@Override
	public void onPageChanged(int position)
	{
		pageText.setText((position + 1) + "/" + count);
	}

	@Override
	public void onItemClick(View view, int position)
	{
		finish();
	}
}
