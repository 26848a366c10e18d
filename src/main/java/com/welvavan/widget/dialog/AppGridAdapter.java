/*
 * Feeds the app grid of AppInfoDialog, reading its count and items live from the dialog's appList
 * rather than from a copy. Each cell shows that entry's icon and label, and its running marker is
 * hidden, so the grid reflects whatever the dialog loaded before the adapter was attached.
 */
package com.welvavan.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.noroot.gametools.R;

class AppGridAdapter extends BaseAdapter {
  final AppInfoDialog dialog;

  AppGridAdapter(AppInfoDialog appInfoDialog) {
    dialog = appInfoDialog;
  }

  @Override
  public int getCount() {
    return dialog.appList.size();
  }

  @Override
  public Object getItem(int position) {
    return dialog.appList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A cell the grid hands back for reuse is refilled as it is, and a new cell is inflated only
    // when there is none to reuse.
    if (convertView == null) {
      convertView = LayoutInflater.from(dialog.context).inflate(R.layout.item_gridview_plugin, null);
    }

    AppInfo app = (AppInfo) getItem(position);
    if (app == null) {
      convertView = null;
    } else {
      ((ImageView) convertView.findViewById(R.id.ChildPluginItemImage)).setImageDrawable(app.icon);
      ((TextView) convertView.findViewById(R.id.ChildPluginItemName)).setText(app.label);
      convertView.findViewById(R.id.ChildPluginItemRunning).setVisibility(View.GONE);
    }

    return convertView;
  }
}
