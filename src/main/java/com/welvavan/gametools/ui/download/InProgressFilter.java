/*
 * Matches sessions whose status runs from DownloadQueue up to, but not including, DownloadSuccess
 * in DownloadStatus declaration order. CompletedFilter starts at DownloadSuccess, so the two
 * filters never match the same session.
 */
package com.welvavan.gametools.ui.download;

import com.welvavan.widget.downloadmanager.DownloadStatus;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionFilter;

class InProgressFilter
  implements SessionFilter
{
  final DownloadMgrActivity activity;

  InProgressFilter(DownloadMgrActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean matches(OperationSession session)
  {
    return (session.getStatus().ordinal() >= DownloadStatus.DownloadQueue.ordinal()) && (session.getStatus().ordinal() < DownloadStatus.DownloadSuccess.ordinal());
  }
}
