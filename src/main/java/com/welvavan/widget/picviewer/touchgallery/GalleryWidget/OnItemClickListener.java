/*
 * Callback for a tap on a gallery page, given the page view and its index.
 */
package com.welvavan.widget.picviewer.touchgallery.GalleryWidget;

import android.view.View;

public interface OnItemClickListener
{
    public void onItemClick(View view, int position);
}
