/*
 * Updates the download manager when a download broadcast arrives. It reloads the task counts,
 * rebuilds and applies both tab titles, refreshes both panels and updates the empty tip.
 */
package com.welvavan.gametools.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.widget.downloadmanager.SessionManager;

class DownloadReceiver extends BroadcastReceiver
{
  final DownloadMgrActivity activity;

  DownloadReceiver(DownloadMgrActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Only a broadcast with no id extra, or an id of 0, triggers the update. Any nonzero id
    // returns straight away.
    long id = intent.getLongExtra("id", 0L);
    if (id != 0L)
      return;
    this.activity.downloadStats = SessionManager.getInstance().getTaskCounts();

    this.activity.downloadingTitle = ("下载中" + '(' + this.activity.downloadStats.getCount() + ')');
    this.activity.finishedTitle = ("下载完成" + '(' + this.activity.downloadStats.getSecondary() + ')');
    // Tab indexes 0 and 1 match the panel order set in initPager. For example, 2 running tasks set
    // tab 0 to "下载中(2)".
    this.activity.tabStrip.setTabTitle(0, this.activity.downloadingTitle);
    this.activity.tabStrip.setTabTitle(1, this.activity.finishedTitle);
    this.activity.downloadPanel.refreshSessions();

    this.activity.finishPanel.refreshSessions();
    DownloadMgrActivity.refreshEmptyTip(this.activity, this.activity.downloadStats);
  }
}
