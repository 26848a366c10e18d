/*
 * Child views of one four-slot row, kept as the row view's tag so recycled views are rebound
 * without new lookups.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ZoneViewHolder {

    View firstContainer;
    NetworkImageView firstImage;
    TextView firstDesc;

    View secondContainer;
    NetworkImageView secondImage;
    TextView secondDesc;

    View thirdContainer;
    NetworkImageView thirdImage;
    TextView thirdDesc;

    View fourthContainer;
    NetworkImageView fourthImage;
    TextView fourthDesc;
}
