/*
 * Renders ListItem rows as a label with an optional icon, reusing row views through a
 * ListItemHolder kept in each view's tag.
 */
package com.welvavan.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.noroot.gametools.R;

import java.util.List;

public class ListItemAdapter extends ArrayAdapter<ListItem> {
  Context context;

  public ListItemAdapter(Context context, int textViewResourceId, List<ListItem> objects) {
    super(context, textViewResourceId, objects);
    this.context = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ListItem rowItem = super.getItem(position);

    LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ListItemHolder holder = null;
    // A new row is inflated and its two child views are cached in a holder only when no recycled
    // view is given; a recycled view already carries its holder in its tag, so the lookups are
    // skipped.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.listitem_dialog, null);

      holder = new ListItemHolder(this);
      holder.title = (TextView) convertView.findViewById(R.id.textview);
      holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
      convertView.setTag(holder);
    } else {
      holder = (ListItemHolder) convertView.getTag();
    }

    holder.title.setText(rowItem.getLabel());

    // Visibility is set in both branches because a recycled row may still show the previous item's
    // icon; only a positive resource id shows an icon.
    if (rowItem.getIconRes() > 0) {
      holder.icon.setImageResource(rowItem.getIconRes());
      holder.icon.setVisibility(View.VISIBLE);
    } else {
      holder.icon.setVisibility(View.GONE);
    }

    return convertView;
  }
}
