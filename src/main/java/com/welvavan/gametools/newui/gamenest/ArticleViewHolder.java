/*
 * Caches the child views of one article row so a recycled row doesn't need findViewById again.
 */
package com.welvavan.gametools.newui.gamenest;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ArticleViewHolder {
    TextView name;
    TextView time;
    TextView title;
    NetworkImageView image;
    View container;
    View playIcon;
}
