/*
 * Routes broadcast events to the DownloadScheduler by the int extra "event": 90001 inserts the
 * Parcelable session in "ops", 90000 syncs with the provider, 90002 syncs downloads and 90003
 * deletes the download named by "gameId". A missing extra reads as 0 and, like any other unknown
 * code, is ignored.
 */
package com.welvavan.widget.downloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ManagerEventReceiver extends BroadcastReceiver {

    final DownloadScheduler manager;  

    ManagerEventReceiver(DownloadScheduler manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int what = intent.getIntExtra("event", 0);
        switch (what) {
        case 90001:
            OperationSession session = intent.getParcelableExtra("ops");
            manager.insertSession(session);
            break;
        case 90000:
            manager.syncWithProvider();
            break;
        case 90002:
            manager.syncDownloads();
            break;
        case 90003:
            String gameID = intent.getStringExtra("gameId");
            manager.deleteDownload(gameID);
            break;
        default:
            break;
        }
    }

}
