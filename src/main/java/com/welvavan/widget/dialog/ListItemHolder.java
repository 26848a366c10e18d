/*
 * Caches a row's title and icon views so ListItemAdapter can skip findViewById on recycled rows.
 */
package com.welvavan.widget.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
  final ListItemAdapter owner;
  TextView title;
  ImageView icon;

  ListItemHolder(ListItemAdapter list) {
    owner = list;
  }
}
