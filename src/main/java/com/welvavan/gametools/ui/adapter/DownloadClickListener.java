/*
 * Handles a row's download button. It uses the status last bound for that game in the adapter's
 * statusMap, or None if the row was never bound in download mode.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.widget.downloadmanager.DownloadStatus;
import com.welvavan.widget.downloadmanager.OperationSession;

class DownloadClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final OperationSession session;

    DownloadClickListener(DownloadAdapter adapter, OperationSession session) {
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        String gameId = session.getGameId();
        DownloadStatus status = DownloadStatus.None;
        if (adapter.statusMap.containsKey(gameId)) {
            status = adapter.statusMap.get(gameId);
        }
        
        // None, DownloadSuccess and Success go to handleDownloadStatus. Paused, downloading,
        // queued and failed sessions are cancelled.
        if (status == DownloadStatus.None || status == DownloadStatus.DownloadSuccess 
                        || status == DownloadStatus.Success) {
            adapter.handleDownloadStatus(session, status);
        } else if (status==DownloadStatus.DownloadPause || status==DownloadStatus.Downloading 
                 || status==DownloadStatus.DownloadQueue){
            adapter.cancelDownload(session);
        } else if (status == DownloadStatus.DownloadFail) {
            adapter.cancelDownload(session);
        }
        // Every click, whatever the status, clears all checkbox choices and reports that nothing
        // is selected.
        adapter.selectedGameIds.clear();
        adapter.listener.onSelectionChanged(false);
    }
}
