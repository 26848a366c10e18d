/*
 * Turns any content change on the observed cursor into download event 90002 through
 * BroadcastHelper, ignoring selfChange; DownloadScheduler registers it on its system download
 * query cursor.
 */
package com.welvavan.widget.downloadmanager;

import android.database.ContentObserver;
import android.os.Handler;

import com.welvavan.gametools.service.BroadcastHelper;

class DownloadChangeObserver extends ContentObserver
{
    final DownloadScheduler scheduler;

    DownloadChangeObserver ( DownloadScheduler scheduler, Handler handler )
    {
        super ( handler );
        this.scheduler = scheduler;
    }

    @Override
    public void onChange ( boolean selfChange )
    {
        BroadcastHelper.sendDownloadEvent ( 90002, null, null );
    }
}
