/*
 * Caches the views of one article row so that recycled rows skip repeated lookups.
 */
package com.welvavan.gametools.newui.gamecategory;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {
    TextView titleView;
    TextView nameView;
    TextView timeView;
    NetworkImageView imageView;
    View containerView;
    View playView;
}
