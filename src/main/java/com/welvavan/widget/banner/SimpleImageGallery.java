/*
 * AdGallery that owns a BannerAdapter, so callers set data, loader and interval here instead of on
 * an adapter.
 */
package com.welvavan.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class SimpleImageGallery extends AdGallery {
	private BannerAdapter adapter;

	public SimpleImageGallery(Context context) {
		super(context);
		adapter = new BannerAdapter(context);
	}

	public SimpleImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new BannerAdapter(context);
	}

	public SimpleImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		adapter = new BannerAdapter(context);
	}

	public List getData() {
		return adapter.getItems();
	}

	public void setData(List<BannerItem> v) {
		// Auto-scroll stops while the adapter is refilled and attached again, then starts again.
		// It therefore runs afterwards even if it was stopped before.
		pause();

		adapter.setItems(v);
		setAdapter(adapter);

		resume();
	}

	public void setInterval(int i) {
		this.interval = i;
	}
	
	public void setLoader(ImageLoader v) {
		adapter.setLoader(v);
	}
}
