/*
 * Caches the three network images and the divider of one image row, so a recycled row needs no
 * view lookups.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

class RecommendImageHolder {
    NetworkImageView thirdImage;
    NetworkImageView firstImage;
    View divider;
    NetworkImageView secondImage;
}
