/*
 * Caches the image, caption and container of each of a grid row's four cells, stored as the row
 * view's tag so rebinding skips view lookups.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {
    NetworkImageView image1;
    TextView desc1;
    View container1;
    NetworkImageView image2;
    TextView desc2;
    View container2;
    NetworkImageView image3;
    TextView desc3;
    View container3;
    NetworkImageView image4;
    TextView desc4;
    View container4;
}
