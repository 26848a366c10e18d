/*
 * Keeps the container, logo and text view of each of one row's four cells, saved as the row view's
 * tag so reuse skips findViewById.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class SpecialZoneOneViewHolder
{
    View container1;
    NetworkImageView image1;
    TextView desc1;
    View container2;
    NetworkImageView image2;
    TextView desc2;
    View container3;
    NetworkImageView image3;
    TextView desc3;
    View container4;
    NetworkImageView image4;
    TextView desc4;
}
