/*
 * Supplies one zoomable PhotoView per URL in PhotoActivity.photoUrls, so the page count follows
 * that list each time the activity calls notifyDataSetChanged.
 */
package com.welvavan.gametools.newui.photo;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.widget.photoView.PhotoView;

class PhotoPagerAdapter extends PagerAdapter
{
    final PhotoActivity activity;

    PhotoPagerAdapter(PhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((ImageView) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The view itself is returned as the page key, which is why isViewFromObject is an
        // identity check and destroyItem removes the key from the container.
        PhotoView photoView = new PhotoView(activity);
        container.addView(photoView);

        // The stored URL is percent-decoded before the thumbnail suffix is added.
        String url = Uri.decode(activity.photoUrls.get(position));
        photoView.setImageUrl(activity.toThumbnailUrl(url), HttpRequestManager.getInstance().getImageLoader());

        return photoView;
    }
}
