/*
 * Caches the container, text and network image views of the four cells in one row layout, so a
 * recycled row skips repeated view lookups.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ItemViewHolder
{
	View container1;
	View container2;
	View container3;
	View container4;
	TextView desc1;
	TextView desc2;
	TextView desc3;
	TextView desc4;
	NetworkImageView image1;
	NetworkImageView image2;
	NetworkImageView image3;
	NetworkImageView image4;
}
