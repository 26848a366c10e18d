/*
 * Caches the four views of one category row so a recycled row needs no new findViewById lookups.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CategoryItemHolder {
    TextView countView;
    TextView descView;
    TextView titleView;
    NetworkImageView iconView;
}
