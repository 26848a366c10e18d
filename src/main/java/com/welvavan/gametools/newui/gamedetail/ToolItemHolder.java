/*
 * Caches the icon, title, description and subscribe views of one tool row.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ToolItemHolder {
    TextView descView;
    TextView titleView;
    NetworkImageView iconView;
    TextView subscribeView;
}
