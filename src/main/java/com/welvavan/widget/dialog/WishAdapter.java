/*
 * Lists WishItem entries in WishDialog, letting ArrayAdapter inflate and recycle item_wish rows
 * and then filling each row's icon and title itself. Each row view stores its WishItem in its tag
 * and uses the dialog's item listener, which reads that tag on tap.
 */
package com.welvavan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvavan.gametools.api.data.crack.WishItem;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.List;

class WishAdapter extends ArrayAdapter<Object> {
  final WishDialog dialog;

  public WishAdapter(WishDialog wishDialog, Context context, List objects) {
    super(context, R.layout.item_wish, R.id.title, objects);
    dialog = wishDialog;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);

    WishItem wish = (WishItem) getItem(position);

    ((NetImageView) view.findViewById(R.id.iv_icon)).loadOriginal(wish.getIcon());
    ((TextView) view.findViewById(R.id.title)).setText(wish.getTitle());

    view.setTag(wish);
    view.setOnClickListener(dialog.itemClickListener);

    return view;
  }
}
