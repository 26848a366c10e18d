/*
 * Reports the tapped grid entry to the dialog's AppSelector and then closes the dialog; the entry
 * is read back by position through the dialog's adapter.
 */
package com.welvavan.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
  final AppInfoDialog dialog;

  AppItemClickListener(AppInfoDialog appInfoDialog) {
    dialog = appInfoDialog;
  }

  @Override
  public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
    AppInfo item = (AppInfo) dialog.adapter.getItem(position);
    dialog.appFilter.onAppSelected(item);
    dialog.dismiss();
  }
}
