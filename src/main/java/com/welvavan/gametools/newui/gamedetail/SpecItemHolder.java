/*
 * Caches the icon, title and description views of one topic row for reuse.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class SpecItemHolder {
    TextView descView;
    NetworkImageView iconView;
    TextView titleView;
}
