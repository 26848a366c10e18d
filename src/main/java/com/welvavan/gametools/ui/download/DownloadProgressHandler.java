/*
 * Runs the periodic refresh of DownloadMgrActivity's two panels on message what 1.
 */
package com.welvavan.gametools.ui.download;

import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler
{
  final DownloadMgrActivity activity;

  DownloadProgressHandler(DownloadMgrActivity context)
  {
    this.activity = context;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1:
      // Refresh both lists once a second while the activity is resumed
      if (this.activity.resumed)
      {
        this.activity.downloadPanel.resumeRefresh();

        this.activity.finishPanel.resumeRefresh();

        // Each handled message schedules the next one, so the loop stops by itself once resumed is
        // false. Other what values are ignored.
        this.activity.refreshHandler.sendMessageDelayed(this.activity.refreshHandler.obtainMessage(1), 1000L);
      }
      break;
    }
  }
}
