/*
 * Selects sessions whose status ordinal lies strictly after DownloadQueue and up to InstallQueue
 * inclusive; DownloadScheduler.syncDownloads uses it to pick sessions to reconcile.
 */
package com.welvavan.widget.downloadmanager;

class ActiveStatusFilter implements SessionFilter
{
    final DownloadScheduler manager;

    ActiveStatusFilter ( DownloadScheduler scheduler )
    {
        this.manager = scheduler;
    }

    @Override
    public boolean matches ( OperationSession session )
    {
        return ( session.getStatus ().ordinal () > DownloadStatus.DownloadQueue.ordinal () &&
                session.getStatus ().ordinal () <= DownloadStatus.InstallQueue.ordinal () );
    }
}
