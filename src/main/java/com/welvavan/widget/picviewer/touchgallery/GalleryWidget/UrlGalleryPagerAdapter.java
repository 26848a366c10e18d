/*
 * Gallery adapter that builds each page as a full-screen UrlTouchImageView, which loads a URL
 * together with a 160x160 variant of it. It frees the ImageLoader bitmap for a URL when that page
 * is destroyed. After the base class handles page changes, it points the pager's currentImage at
 * the image view of the page now shown.
 */
package com.welvavan.widget.picviewer.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import com.welvavan.gametools.api.image.ImageLoader;
import com.welvavan.widget.picviewer.touchgallery.TouchView.UrlTouchImageView;

import java.util.List;

/**
 * 带缓冲的图片查看器
 */
public class UrlGalleryPagerAdapter extends UrlGalleryAdapter
{

    /**
     *  构造函数
     *
     */
    public UrlGalleryPagerAdapter(Context context, List<String> urls)
    {
    	super(context, urls);
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);
        // Releases the loader's bitmap for this page's URL once its view has left the container.
        ImageLoader.getInstance().recycleBitmap(urls.get(position),0);
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
    	UrlTouchImageView iv = new UrlTouchImageView(context);
        // Appends a suffix to the full URL, so photos/7 becomes photos/7_160x160.jpeg.
        String loadUrlTiny = String.format("%s_160x160.jpeg", urls.get(position));
        iv.load(urls.get(position), loadUrlTiny);
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Index 0 places the new page beneath existing children, and the view itself is returned
        // as the page key.
        container.addView(iv, 0);
        return iv;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#setPrimaryItem(android.view.ViewGroup, int, java.lang.Object)
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // super runs first so that the base class resets the scale of the image being left before
        // currentImage is replaced.
        super.setPrimaryItem(container, position, object);

        GalleryViewPager galleryPager = (GalleryViewPager)container;
        // The pager's touch handling reads scroll and edge state from this image, so it must be
        // the view of the page now shown.
        galleryPager.currentImage = ((UrlTouchImageView)object).getImageView();
    }

}
