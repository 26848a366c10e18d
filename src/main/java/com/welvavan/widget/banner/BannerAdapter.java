/*
 * Builds a full-size, center-cropped image view for each banner position and asks the injected
 * ImageLoader to fill it from the item's url.
 */
package com.welvavan.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.welvavan.widget.NetImageView;

public class BannerAdapter <T> extends BaseListAdapter<T> {
	public ImageLoader loader;
	
	public BannerAdapter(Context context) {
		super(context);
	}
	
	public void setLoader(ImageLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		View barNodeView = convertView;
		if (barNodeView == null) {
			barNodeView = new NetImageView(context);
			((NetImageView)barNodeView).setScaleType(ImageView.ScaleType.CENTER_CROP);
			barNodeView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			vh = new ViewHolder(this);
			vh.imageView = (NetImageView)barNodeView;

			// Storing the holder as the tag lets a recycled view skip creating its image view
			// again.
			barNodeView.setTag(vh);
		} else {
			vh = (ViewHolder)barNodeView.getTag();
		}

		T item = getItem(position);
		// With no loader, or for items that are not BannerItem, a recycled view keeps the image it
		// last showed.
		if (item != null && item instanceof BannerItem) {
			if (loader != null) {
				loader.load(((BannerItem)item).url, vh.imageView);
			}
		}

        return barNodeView;
	}

}
