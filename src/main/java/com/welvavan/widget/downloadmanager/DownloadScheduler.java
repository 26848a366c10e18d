/*
 * Bridges download sessions held by SessionManager with the Android system DownloadManager.
 * Construction registers a ManagerEventReceiver and sends event 90000. syncWithProvider queries
 * every system download, reconciles sessions in the download range against it, keeps that cursor
 * and registers DownloadChangeObserver on it; syncDownloads later requeries the same cursor and
 * finishes sessions that reached DownloadSuccess. Each sync and each inserted session ends in
 * scheduleQueued, which starts queued sessions in order_id order while fewer than two are
 * downloading or paused, and deleteDownload removes a session from memory, the content provider
 * and the system DownloadManager.
 */
package com.welvavan.widget.downloadmanager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.welvavan.utils.PackageUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.service.BroadcastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

final class DownloadScheduler
{
    /**
     * Kept from syncWithProvider so syncDownloads can requery it; while it is still null,
     * toRecords yields an empty list and syncDownloads returns without work.
     */
    private Cursor cursor;
    private DownloadManager downloadManager;
    private ContentObserver observer;
    private SessionManager manager;
    private Context context;

    public DownloadScheduler ( Context context, SessionManager manager )
    {
        this.cursor = null;
        // With a null Handler the observer has no looper to post to, so onChange runs on the
        // thread that delivers the notification.
        this.observer = new DownloadChangeObserver ( this, null );

        this.manager = manager;
        this.context = context;
        this.downloadManager = (DownloadManager) context.getSystemService ( Context.DOWNLOAD_SERVICE );

        BroadcastHelper.registerDownloadEventReceiver ( new ManagerEventReceiver ( this ) );
        BroadcastHelper.sendDownloadEvent ( 90000, null, null );
    }

    /**
     * Enqueues one system download for url and returns a DownloadTask built from the download id
     * (-1 on failure), the local path, the resulting status and a reason code. When downloads are
     * disabled it returns DownloadFail with reason 50008 without touching DownloadManager. The
     * file is named from the game id, an underscore and a safe form of the title, e.g. game 2300
     * gives 2300_ followed by StringUtils.toSafeName(title, 2).
     */
    private DownloadTask startDownload ( String gameId, DownloadStatus requestedStatus, String url, String title )
    {
        Uri uri = Uri.parse ( url );
        long ret = -1L;
        String gpath = null;
        DownloadStatus status = requestedStatus;

        if ( !manager.isDownloadEnabled () )
        {
            status = DownloadStatus.DownloadFail;
            return new DownloadTask ( this, ret, gpath, status, 50008 );
        }
        else
        {

            DownloadManager.Request request = null;
            int reason = 0;

            StringBuilder stringBuilder = null;
            try
            {
                request = new DownloadManager.Request ( uri );

                stringBuilder = new StringBuilder ( 128 );
                stringBuilder.append ( gameId ).append ( "_" ).append ( StringUtils.toSafeName ( title, 2 ) );

                // Without this branch no destination is set and the system DownloadManager stores
                // the file in its own default location.
                if ( PackageUtil.isExternalStorageMounted () && Environment.getExternalStorageDirectory ().canWrite () )
                {
                    PackageUtil.createPublicDir ( Environment.DIRECTORY_DOWNLOADS );
                    request.setDestinationInExternalPublicDir ( Environment.DIRECTORY_DOWNLOADS, stringBuilder.toString () );
                }

                request.addRequestHeader ( "User-Agent", "Android" );
                request.setAllowedNetworkTypes ( DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI );
                request.setMimeType ( "application/vnd.android.package-archive" );
                request.setTitle ( title );

                // enqueue returns the new system id; an IllegalArgumentException from building the
                // request or enqueueing leaves ret at -1 and marks the task DownloadFail with
                // reason 50009.
                ret = downloadManager.enqueue ( request );
            }
            catch ( IllegalArgumentException ex )
            {
                status = DownloadStatus.DownloadFail;
                reason = 50009;
                ret = -1L;

                AppLog.d ( ex, "IllegalArgumentException in downloadInternal.downloadId is %d", ret );
            }

            // On success the path is read back from the system row through
            // SessionManager.getLocalPath, which can still return null.
            if ( ret != -1L )
            {
                gpath = manager.getLocalPath ( ret );
                status = DownloadStatus.Downloading;
            }
            else if ( stringBuilder != null )
            {
                // retry once when the first enqueue failed
                if ( PackageUtil.prepareRetry ( stringBuilder.toString () ) )
                {
                    // stringBuilder is set only after the Request was built, so request is
                    // non-null here and the same Request is enqueued a second time.
                    try
                    {
                        ret = downloadManager.enqueue ( request );
                        // Restores the caller's status and clears the reason before judging the
                        // retry, so only a second failure sets DownloadFail again.
                        status = requestedStatus;
                        reason = 0;
                    }
                    catch ( IllegalArgumentException ex )
                    {
                        status = DownloadStatus.DownloadFail;
                        reason = 50009;
                        ret = -1L;

                        AppLog.d ( ex, "IllegalArgumentException in downloadInternal.downloadId is %d", ret );
                    }

                    if ( ret != -1L )
                    {
                        gpath = manager.getLocalPath ( ret );
                        status = DownloadStatus.Downloading;
                    }
                }
            }

            return new DownloadTask ( this, ret, gpath, status, reason );
        }
    }

    /**
     * Requeries the given cursor in place and wraps each row in a SystemDownloadInfo; a null
     * cursor yields an empty list. Because requery refreshes the cursor syncWithProvider stored,
     * later passes see current system state without issuing a new query.
     */
    private List<SystemDownloadInfo> toRecords ( Cursor c )
    {
        List<SystemDownloadInfo> downloads = new ArrayList<SystemDownloadInfo> ();
        if ( c != null )
        {
            c.requery ();

            if ( c.moveToFirst () )
            {
                do
                {
                    downloads.add ( new SystemDownloadInfo ( c ) );
                }
                while ( c.moveToNext () );
            }
        }
        return downloads;
    }

    /**
     * Runs a fresh system query covering paused, pending, running, failed and successful
     * downloads, replaces the stored cursor, and reconciles sessions whose status ordinal lies
     * after DownloadQueue and up to DownloadFail inclusive. A session whose system id is absent
     * from the result is deleted through deleteDownload; one that is present gets the system
     * reason, bytes so far, total size and status copied in. It ends by starting queued downloads.
     */
    final void syncWithProvider ()
    {
        DownloadManager.Query q = new DownloadManager.Query ();
        q.setFilterByStatus ( DownloadManager.STATUS_PAUSED |
                DownloadManager.STATUS_PENDING |
                DownloadManager.STATUS_RUNNING |
                DownloadManager.STATUS_FAILED |
                DownloadManager.STATUS_SUCCESSFUL );
        cursor = downloadManager.query ( q );
        List<SystemDownloadInfo> downloads = toRecords ( cursor );
        HashMap<String, SystemDownloadInfo> map = new HashMap<String, SystemDownloadInfo> ();
        for ( SystemDownloadInfo info : downloads )
        {
            // Keyed by the id as text, so the lookups below convert the session's long id with
            // String.valueOf.
            map.put ( info.downloadId, info );
        }

        for ( OperationSession session : manager.getSessionsByStatus ( null ) )
        {
            if ( session.getStatus ().ordinal () <= DownloadStatus.DownloadFail.ordinal () &&
                    session.getStatus ().ordinal () > DownloadStatus.DownloadQueue.ordinal () )
            {
                // Sessions never enqueued carry id -1 and have no system row to compare against,
                // so they are skipped instead of deleted.
                if ( session.getDownloadId () == -1L )
                    continue;

                SystemDownloadInfo info = map.get ( String.valueOf ( session.getDownloadId () ) );
                if ( info == null )
                {
                    deleteDownload ( session.getGameId () );
                }
                else
                {
                    if ( info != null )
                    {
                        session.update_download_status (
                                context, info.reason, info.bytesSoFar, info.totalSize, info.status, info.downloadId
                        );
                    }

                    if ( info.status == DownloadStatus.DownloadSuccess )
                    {
                    }
                }
            }
        }

        downloads.clear ();
        map.clear ();
        // Registered on this newly queried cursor so its change notifications reach
        // DownloadChangeObserver.
        if ( cursor != null )
            cursor.registerContentObserver ( observer );

        scheduleQueued ();
    }

    /**
     * Writes the session through its own insert, then lets scheduleQueued start it if it is queued
     * with an order id and a slot is free, then broadcasts a reset.
     */
    void insertSession ( OperationSession session )
    {
        session.insert ( context );
        scheduleQueued ();
        BroadcastHelper.sendDownloadReset ();
    }

    /**
     * Requeries the cursor saved by syncWithProvider and reconciles only sessions matched by
     * ActiveStatusFilter. A session whose status becomes DownloadSuccess after the update is
     * finished through SessionManager.finishDownload, recorded in Analytics and handed to
     * checkSession, which triggers the install queue. An empty result returns before any reset
     * broadcast or scheduling.
     */
    final void syncDownloads ()
    {
        List<SystemDownloadInfo> downloads = toRecords ( cursor );
        if ( downloads.size () == 0 )
            return;

        HashMap<String, SystemDownloadInfo> map = new HashMap<String, SystemDownloadInfo> ();
        for ( SystemDownloadInfo info : downloads )
        {
            map.put ( info.downloadId, info );
        }

        for ( OperationSession session : manager.getSessionsMatching ( new ActiveStatusFilter ( this ) ) )
        {
            if ( session.getDownloadId () == -1L )
                continue;

            SystemDownloadInfo info = map.get ( String.valueOf ( session.getDownloadId () ) );
            if ( info == null )
            {
                // No system row exists for this id, so the session, its provider row and any
                // system entry are deleted.
                deleteDownload ( session.getGameId () );
            }
            else
            {
                if ( info != null )
                {
                    session.update_download_status (
                            context, info.reason, info.bytesSoFar, info.totalSize, info.status, info.downloadId
                    );
                }
                // Checked after update_download_status so a session that completed in the system
                // is finished in this same pass.
                if ( session.getStatus () == DownloadStatus.DownloadSuccess )
                {
                    manager.finishDownload ( session );
                    // 上报下载完成
                    if ( session.getGameId ().equals ( "2300" ) ||
                            session.getGameId ().equals ( "2304" ) ||
                            session.getGameId ().equals ( "2317" ) ||
                            session.getGameId ().equals ( "2306" ) )
                    {
                        Analytics.getInstance ().reportDownloadComplete ( session.getGameId () );
                    }
                    Analytics.getInstance ().recordDownload ( session.getGameId (), session.getBiz ().getValue (), "other", true );
                    manager.checkSession ( session );
                }
            }
        }

        BroadcastHelper.sendDownloadReset ();
        downloads.clear ();
        map.clear ();

        scheduleQueued ();
    }

    /**
     * Removes a session by game id from memory, the content provider and the system
     * DownloadManager, then broadcasts a reset; an unknown id returns at once. The reason is set
     * first: 50006 for a session still Downloading, 50005 for any other status before
     * DownloadSuccess. Only sessions at or past DownloadSuccess have the file at their path
     * deleted here.
     */
    final void deleteDownload ( String gameId )
    {
        OperationSession session = manager.getSessionById ( gameId );
        if ( session == null )
            return;

        if ( session.getStatus () == DownloadStatus.Downloading )
            session.setReason ( 50006 );
        else if ( session.getStatus ().ordinal () < DownloadStatus.DownloadSuccess.ordinal () )
            session.setReason ( 50005 );

        if ( session.getStatus ().ordinal () >= DownloadStatus.DownloadSuccess.ordinal () )
        {
            if ( session.getPath () != null )
            {
                File file = new File ( session.getPath () );
                if ( file.exists () )
                    file.delete ();
            }
        }

        // removeSession sets the status to Remove, so the status checks above must run before it.
        manager.removeSession ( gameId );

        context.getContentResolver ().delete ( DownloadContract.CONTENT_URI, DownloadContract.Columns.COLUMN_NAME_APPID + "=?", new String[] { String.valueOf ( gameId ) } );
        // A negative id means the session was never enqueued; otherwise remove stops the system
        // download and deletes any partial or complete file it wrote.
        if ( session.getDownloadId () > -1 )
            downloadManager.remove ( session.getDownloadId () );

        BroadcastHelper.sendDownloadReset ();
    }

    /**
     * Starts queued sessions only while fewer than two sessions are Downloading or DownloadPause.
     * Queued sessions with order id -1 are left out, and the rest are tried in ascending order id.
     * Example: one downloading and queued orders 7 and 3 start order 3 first; if it gets a system
     * id, active becomes 2 and order 7 waits. A session whose enqueue fails does not raise the
     * count, so the next one is tried.
     */
    private void scheduleQueued ()
    {
        OperationSession[] running = manager.getSessionsByStatus ( new DownloadStatus[] { DownloadStatus.Downloading, DownloadStatus.DownloadPause } );
        int active = running.length;
        if ( active >= 2 )
            return;

        OperationSession[] queued = manager.getSessionsByStatus ( new DownloadStatus[] { DownloadStatus.DownloadQueue } );
        ArrayList<OperationSession> list = new ArrayList<OperationSession> ( queued.length );
        for ( OperationSession session : queued )
        {
            if ( -1 != session.getOrderId () )
                list.add ( session );
        }
        Collections.sort ( list, new OrderIdComparator ( this ) );

        for ( OperationSession session : list )
        {
            // Title and URL come from the stored provider row; a session with no row or no URL is
            // skipped and stays queued.
            GameInfo game = SessionManager.getInstance ().queryGameInfo ( session.getGameId () );
            if ( game == null )
                continue;

            String title = game.getTitle ();
            String url = game.getUrl ();
            if ( url != null )
                url = url.trim ();
            else
                continue;

            // Space is checked on the storage root picked by the session's sd value against its
            // total size; on shortage the session gets reason 50007 and DownloadFail, and the
            // whole pass stops, leaving later queued sessions unstarted.
            boolean result = PackageUtil.hasEnoughSpace ( PackageUtil.getStorageDir ( session.getSd () == StorageLocation.External ), session.getTotal () );
            if ( !result )
            {
                session.setReason ( 50007 );
                session.setStatusByInstaller ( DownloadStatus.DownloadFail );
                session.update ( context );
                break;
            }

            // Whatever startDownload returns is written back and persisted, including a failed
            // task's DownloadFail status and reason.
            DownloadTask task = startDownload ( session.getGameId (), session.getStatus (), url, title );
            session.setStatus ( task.status );
            session.setReason ( task.progress );
            session.setDownloadId ( task.id );
            if ( task.gameId != null )
                session.setPath ( task.gameId );
            session.update ( context );
            if ( task.id != -1L )
                active += 1;

            if ( active >= 2 )
                break;
        }

        list.clear ();
    }

    /**
     * Returns the stored session for the game's app id, or creates one, stores it in
     * SessionManager and sends event 90001 carrying it; a later call with the same app id returns
     * the stored instance without an event.
     */
    public OperationSession getOrCreateSession ( GameInfo gameInfo )
    {
        OperationSession ret = manager.getSessionById ( gameInfo.getAppId () );
        if ( ret == null )
        {
            ret = new OperationSession ( manager, context, gameInfo );
            manager.putSession ( ret );
            BroadcastHelper.sendDownloadEvent ( 90001, ret, null );
        }

        return ret;
    }

    /**
     * Only sends event 90003 with the game id; no session or system download is touched in this
     * method.
     */
    public void cancelDownload ( String gameId )
    {
        BroadcastHelper.sendDownloadEvent ( 90003, null, gameId );
    }
}
