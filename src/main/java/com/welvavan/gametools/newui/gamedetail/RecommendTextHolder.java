/*
 * Caches the views of one text recommendation row: its icon, title, description and count, plus
 * the dividers above and below it.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class RecommendTextHolder {
    TextView descView;
    NetworkImageView iconView;
    TextView titleView;
    View topDivider;
    TextView countView;
    View bottomDivider;
}
