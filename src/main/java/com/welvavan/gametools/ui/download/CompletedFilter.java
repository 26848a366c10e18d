/*
 * Matches sessions whose status is DownloadSuccess or any later value in DownloadStatus order.
 * This works only while the finished states are declared after DownloadSuccess in that enum.
 */
package com.welvavan.gametools.ui.download;

import com.welvavan.widget.downloadmanager.DownloadStatus;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionFilter;

class CompletedFilter
  implements SessionFilter
{
  final DownloadMgrActivity activity;

  CompletedFilter(DownloadMgrActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean matches(OperationSession session)
  {
    return session.getStatus().ordinal() >= DownloadStatus.DownloadSuccess.ordinal();
  }
}
