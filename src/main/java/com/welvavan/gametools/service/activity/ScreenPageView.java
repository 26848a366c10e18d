/*
 * A single page of the screenshot viewer pager. It inflates the page layout and holds an image
 * path, and it loads or drops the bitmap only when asked, so the pager adapter decides when the
 * image takes memory.
 */
package com.welvavan.gametools.service.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvavan.util.ImageUtils;
import com.noroot.gametools.R;

/**
 * ViewPager中的页子视图
 */
class ScreenPageView extends LinearLayout {
	final ScreenViewrActivity activity;
	
	String path = null;
	private ImageView imageView = null;

	/**
	 * 构造函数
	 */
	public ScreenPageView(ScreenViewrActivity activity, Context context, String path) {
		super(context);
		this.activity = activity; 
		// 加载布局和取控件
		LayoutInflater.from(context).inflate(R.layout.viewpage_screenimg, this);
		imageView = (ImageView) findViewById(R.id.ViewPageScreenImageView);

		this.path = path;
	}

	/**
	 * 清除图片
	 */
	public void clearImage() {
		// Passing null drops the view's reference to the bitmap while the page is detached.
		imageView.setImageBitmap(null);
	}

	/**
	 * 载入图片
	 */
	public void loadImage() {
		imageView.setImageBitmap(ImageUtils.loadBitmap(path));
	}

}
