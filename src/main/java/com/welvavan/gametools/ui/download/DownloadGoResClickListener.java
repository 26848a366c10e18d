/*
 * Switches to home tab 0 and closes the download manager. When the activity was opened with
 * fromFloat set, it starts the home screen directly; otherwise it broadcasts the tab index.
 */
package com.welvavan.gametools.ui.download;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.service.BroadcastHelper;

class DownloadGoResClickListener
  implements View.OnClickListener
{
  final DownloadMgrActivity activity;

  DownloadGoResClickListener(DownloadMgrActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    if (this.activity.fromFloat)
      ToastUtil.startHome(this.activity.activity, 0);
    else
      BroadcastHelper.sendSetHomeIdx(0);
    this.activity.activity.finish();
  }
}
