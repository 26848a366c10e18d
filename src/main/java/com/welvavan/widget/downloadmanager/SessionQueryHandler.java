/*
 * Receives the asynchronous provider query started by SessionManager's constructor, loads the
 * stored sessions from its cursor, and only then creates the manager's installer, download
 * scheduler and detail timer.
 */
package com.welvavan.widget.downloadmanager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class SessionQueryHandler extends AsyncQueryHandler
{
    final SessionManager manager;

    public SessionQueryHandler ( SessionManager manager, ContentResolver cr )
    {
        super ( cr );
        this.manager = manager;
    }

    @Override
    protected void onQueryComplete ( int token, Object cookie, Cursor cursor )
    {
        super.onQueryComplete ( token, cookie, cursor );

        manager.loadSessions ( cursor );
        // Created after loadSessions, so stored sessions are already in the map when these objects
        // start.
        manager.installer = new InstallManager ( manager.context, manager );
        manager.scheduler = new DownloadScheduler ( manager.context, manager );
        manager.timer = new GameDetailCallback ( manager.context, manager );
    }
}
