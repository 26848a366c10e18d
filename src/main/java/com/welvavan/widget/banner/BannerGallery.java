/*
 * Composite view that inflates a layout holding a SimpleImageGallery and a RadioGroup of dots. It
 * keeps one dot per item, and IndicatorListener checks the dot of the selected item. setData
 * copies the list, hands it to the gallery and rebuilds the dots. Every constructor runs
 * initViews, so gallery and indicator exist before any setData call.
 */
package com.welvavan.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class BannerGallery extends RelativeLayout {
	SimpleImageGallery gallery;
	RadioGroup indicator;

	private List<BannerItem> items = new ArrayList<>();
	private AdapterView.OnItemSelectedListener itemSelectedListener = new IndicatorListener(this);

	public BannerGallery(Context context) {
		super(context);
		initViews();
	}

	public BannerGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BannerGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.layout_banner_gallery, this, true);
		gallery = (SimpleImageGallery) findViewById(R.id.ad_gallery);
		indicator = (RadioGroup) findViewById(R.id.ad_indicator);

		gallery.setOnItemSelectedListener(itemSelectedListener);
	}

	private void addIndicators(List list) {
		indicator.removeAllViews();
		for (int i = 0; i < list.size(); ++i) {
			RadioButton v = new RadioButton(getContext());
			v.setPadding(5, 5, 5, 5);
			// Each dot gets a fixed id offset from its index, so the group can check it by id.
			// IndicatorListener finds dots by child index instead.
			v.setId(i + 0x1234);
			v.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.gallery_selector));
			indicator.addView(v, createIndicatorParams());
		}
	}

	private RadioGroup.LayoutParams createIndicatorParams() {
		// Sizes each dot to this drawable's pixel dimensions, decoding the drawable once per dot.
		Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gallery_dot_1);
		return new RadioGroup.LayoutParams(bmp.getWidth(), bmp.getHeight());
	}

	public SimpleImageGallery getGallery() {
		return gallery;
	}

	public void setData(List<BannerItem> data) {
		// List equality compares elements, so passing the same contents again skips rebuilding the
		// gallery and dots. Passing an empty list while the current list is empty also returns
		// here.
		if (items.equals(data)) {
			return;
		}

		// no data is ok
		if (data == null) {
			return;
		}

		items.clear();
		items.addAll(data);

		gallery.setData(data);
		addIndicators(data);

		// The first dot is checked after each rebuild; with no items there is no dot to check.
		View v = indicator.getChildAt(0);
		if (v != null) {
			indicator.check(v.getId());
		}

	}

	public void setIndicatorVisible(boolean visible) {
		if (indicator != null) {
			if (visible) {
				indicator.setVisibility(VISIBLE);
			} else {
				indicator.setVisibility(GONE);
			}
		}
	}

	public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener onItemClickListener){
		gallery.setOnItemClickListener(onItemClickListener);
	}
}
