/*
 * Caches the views of one grid row, which has four cells, each with a container, caption and
 * image, so recycled rows skip findViewById.
 */
package com.welvavan.gametools.newui.gamenest;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GridViewHolder {
    View container1;
    TextView desc1;
    NetworkImageView image1;

    View container2;
    TextView desc2;
    NetworkImageView image2;

    View container3;
    TextView desc3;
    NetworkImageView image3;

    View container4;
    TextView desc4;
    NetworkImageView image4;
}
