/*
 * Holds the views of one photo-wall row, a container, thumbnail and name for each of its three
 * slots, stored in the row's tag so recycled rows skip view lookups.
 */
package com.welvavan.gametools.newui.photo;

import android.view.View;
import android.widget.TextView;

import com.welvavan.widget.roundedImageView.RoundedImageView;

class PhotoWallViewHolder
{

    public RoundedImageView firstThumb;

    public TextView firstName;

    public RoundedImageView secondThumb;

    public TextView secondName;

    public RoundedImageView thirdThumb;

    public TextView thirdName;

    public View firstContainer;

    public View secondContainer;

    public View thirdContainer;

    final PhotoWallAdapter adapter;

    PhotoWallViewHolder(PhotoWallAdapter adapter)
    {
        this.adapter = adapter;
    }
}
