/*
 * Base pager adapter for a gallery of image URLs. The page count is the list size, and pages are
 * views added to and removed from the container. It keeps no saved state and does nothing when an
 * update starts or finishes. When the primary page changes, it resets the zoom of the image in the
 * GalleryViewPager's currentImage and reports the new position to an optional page listener.
 * Subclasses create the page views.
 */
package com.welvavan.widget.picviewer.touchgallery.GalleryWidget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class UrlGalleryAdapter extends PagerAdapter {

    // ////////////////////////////////////////////////////////////////
    // START Variable Area
    // ////////////////////////////////////////////////////////////////
    protected final List<String> urls;
    /**
     * Kept for subclasses that build page views.
     */
    protected final Context context;
    /**
     * Optional, and when it is null page changes are not reported.
     */
    protected OnPageChangeListener pageListener;

    /**
     * -1 never equals a real position, so the first setPrimaryItem call always counts as a page
     * change.
     */
    protected int currentPosition = -1;

    // ////////////////////////////////////////////////////////////////
    // START Parent Override Method Area
    // ////////////////////////////////////////////////////////////////
    
    public UrlGalleryAdapter(Context context, List<String> urls)
    {
    	// The list is kept by reference, so getCount follows later changes to it.
    	this.urls = urls;
    	this.context = context;
    }
    
    public void setOnPageChangeListener(OnPageChangeListener pageListener)
    {
        this.pageListener = pageListener;
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#startUpdate(android.view.ViewGroup)
     */
    @Override
    public void startUpdate(ViewGroup container) {
        
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view itself, as isViewFromObject assumes, so it can be removed
        // directly.
        container.removeView((View)object);    
        
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#finishUpdate(android.view.ViewGroup)
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return urls.size();
    }
    
    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works only because instantiateItem returns the added view itself as the page key.
        return view.equals(object);
    }
    
    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#restoreState(android.os.Parcelable, java.lang.ClassLoader)
     */
    @Override
    public void restoreState(Parcelable p, ClassLoader c) {
       
    }

    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#saveState()
     */
    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input.
        return null;
    }
    
    /* (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#setPrimaryItem(android.view.ViewGroup, int, java.lang.Object)
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        
        // ViewPager can call this repeatedly for the same page, so the work runs only when the
        // position differs from the last one seen.
        if(currentPosition != position) {
            
            // The container must be a GalleryViewPager, or this cast throws.
            GalleryViewPager galleryPager = (GalleryViewPager)container;
            if(galleryPager.currentImage != null) {
                // When a subclass replaces currentImage after calling super, as
                // UrlGalleryPagerAdapter does, this still points at the page being left, so that
                // page's image returns to its normal scale.
                galleryPager.currentImage.resetScale();
            }
            
            currentPosition = position;
            
            if(pageListener != null)
            {
                pageListener.onPageChanged(currentPosition);
            }
        } 
    }
}
