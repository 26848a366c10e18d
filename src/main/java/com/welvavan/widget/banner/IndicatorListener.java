/*
 * Keeps the banner's dot indicator in step with the gallery's selected item.
 */
package com.welvavan.widget.banner;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.utils.CollectionUtils;

class IndicatorListener implements AdapterView.OnItemSelectedListener {
	final BannerGallery gallery;

	IndicatorListener(BannerGallery gallery) {
		this.gallery = gallery;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (!CollectionUtils.isEmpty(gallery.gallery.getData()) && (gallery.indicator != null)) {
			// Gallery positions run far past the data size, so they wrap: with 3 items, position 7
			// checks dot 1.
			View indicatorView = gallery.indicator.getChildAt(position % gallery.gallery.getData().size());
			if (indicatorView != null) {
				gallery.indicator.check(indicatorView.getId());
			}
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
