/*
 * Holds the process-wide set of download sessions keyed by game id and is the entry point other
 * code uses to find, create, cancel and finish them. init builds the single instance, fills the
 * reason-code message table and checks whether the system download provider is usable. The
 * constructor starts an asynchronous provider query whose completion loads stored sessions and
 * only then creates the installer, scheduler and detail timer, so those fields are null until that
 * callback runs. Status changes go out as local broadcasts and through a main-looper handler, and
 * lookup methods return arrays copied from the concurrent map.
 */
package com.welvavan.widget.downloadmanager;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.welvavan.utils.PackageUtil;
import com.welvavan.utils.VersionUtils;
import com.welvavan.gametools.api.data.DownloadStats;
import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.widget.FileSuffix;
import com.welvavan.gametools.file.FileTypes;
import com.welvavan.gametools.ui.HTApplication;
import com.noroot.gametools.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class SessionManager
{
    Context context;
    /**
     * Created in SessionQueryHandler.onQueryComplete; notifyDownloadChanged does nothing until
     * then.
     */
    GameDetailCallback timer;

    /**
     * Set by SessionQueryHandler after sessions load; checkSession and cleanUpSession use it
     * without a null check, so they must not run before that.
     */
    InstallManager installer;
    private LocalBroadcastManager broadcastManager;
    /**
     * Set alongside installer; obtainSession and cancelSession forward to it without a null check.
     */
    DownloadScheduler scheduler;
    private DownloadStatusHandler uiHandler;

    /**
     * Static and true by default; checkDownloadProvider rewrites it, and startDownload reads it
     * through isDownloadEnabled to fail with reason 50008 when false.
     */
    private static boolean downloadEnabled = true;
    private static SessionManager instance;
    /**
     * Filled once in init; getReasonText reads it without a null check, so init must have run
     * first.
     */
    private static SparseArray<String> reasonMessages;

    public static SessionManager getInstance ()
    {
        return instance;
    }

    /**
     * Returns the localized message for a reason code, or a fixed fallback text for any code with
     * no entry in the table.
     */
    public static String getReasonText ( int reason )
    {
        String ret = reasonMessages.get ( reason );
        if ( ret == null )
            return "未知的错误导致任务失败";

        return ret;
    }

    public static void init ( Context ctx )
    {
        // Repeat calls return here, so the instance, reason table and provider check are set up
        // once per process.
        if ( instance != null )
            return;

        Resources res = ctx.getResources ();
        instance = new SessionManager ( ctx );
        reasonMessages = new SparseArray<String> ();
        reasonMessages.put ( 50001, res.getString ( R.string.download_manager_download_reason_wait_to_retry ) );
        reasonMessages.put ( 50002, res.getString ( R.string.download_manager_download_reason_wait_for_network ) );
        reasonMessages.put ( 50003, res.getString ( R.string.download_manager_download_reason_queued_for_wifi ) );
        reasonMessages.put ( 50004, res.getString ( R.string.download_manager_download_reason_paused_unknown ) );
        // 50006 and 50005 both map to the manual-pause message.
        reasonMessages.put ( 50006, res.getString ( R.string.download_manager_download_reason_paused_manual ) );
        reasonMessages.put ( 50005, res.getString ( R.string.download_manager_download_reason_paused_manual ) );
        reasonMessages.put ( 50007, res.getString ( R.string.download_manager_download_reason_insufficient_storage ) );
        reasonMessages.put ( 50008, res.getString ( R.string.download_manager_download_reason_dm_disabled ) );
        reasonMessages.put ( 50009, res.getString ( R.string.download_manager_download_reason_invaliable ) );
        reasonMessages.put ( 50400, res.getString ( R.string.download_manager_download_reason_http400 ) );
        reasonMessages.put ( 50404, res.getString ( R.string.download_manager_download_reason_http404 ) );
        reasonMessages.put ( 40001, res.getString ( R.string.download_manager_install_no_permission ) );
        reasonMessages.put ( 40002, res.getString ( R.string.download_manager_install_insufficient_storage ) );
        reasonMessages.put ( 40003, res.getString ( R.string.download_manager_install_inconsistent_certificates ) );
        reasonMessages.put ( 40004, res.getString ( R.string.download_manager_install_apk_not_exists ) );
        reasonMessages.put ( 40005, res.getString ( R.string.download_manager_install_apk_invalid ) );
        reasonMessages.put ( 40006, res.getString ( R.string.download_manager_install_fail_unkown ) );
        reasonMessages.put ( 40007, res.getString ( R.string.download_manager_install_uninstall_fail ) );

        reasonMessages.put ( 40008, res.getString ( R.string.download_manager_install_cancel_manual ) );
        reasonMessages.put ( 40009, res.getString ( R.string.download_manager_install_cancel_unzipping ) );
        
        // Runs only on the first init; a later change to the system provider is noticed only if
        // checkDownloadProvider is called again.
        checkDownloadProvider ();
    }

    /**
     * Keyed by game id; concurrent so loadSessions, which is not synchronized, can write while the
     * synchronized readers iterate.
     */
    private ConcurrentHashMap<String, OperationSession> sessions;

    /**
     * Looks the system downloads provider package up, including packages uninstalled with data
     * kept via MATCH_UNINSTALLED_PACKAGES; a missing package or an IllegalArgumentException counts
     * as not installed.
     */
    public static boolean isDownloadProviderInstalled ()
    {
        boolean ret = false;
        try
        {
            HTApplication.getAppContext ().getPackageManager ().getApplicationInfo ( "com.android.providers.downloads", PackageManager.MATCH_UNINSTALLED_PACKAGES );
            ret = true;
        }
        catch ( PackageManager.NameNotFoundException ex )
        {
            ret = false;
        }
        catch ( IllegalArgumentException ex )
        {
            ret = false;
        }
        return ret;
    }

    /**
     * Treats only the default and explicitly enabled states as enabled; any disabled state, or an
     * IllegalArgumentException for an unknown package, gives false.
     */
    public static boolean isDownloadProviderEnabled ()
    {
        boolean ret = false;
        try
        {
            int enable = HTApplication.getAppContext ().getPackageManager ().getApplicationEnabledSetting ( "com.android.providers.downloads" );
            switch ( enable )
            {
                case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
                case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                    ret = true;
                    break;
            }
        }
        catch ( IllegalArgumentException ex )
        {
            ret = false;
        }
        return ret;
    }

    /**
     * When the provider is missing or disabled it clears downloadEnabled, sets flag three in the
     * app's Toggles and saves that config through LoginManager; the flag is never cleared here
     * when the provider is usable.
     */
    public static void checkDownloadProvider ()
    {
        if ( isDownloadProviderInstalled () && isDownloadProviderEnabled () )
        {
            downloadEnabled = true;
        }
        else
        {
            downloadEnabled = false;
            Toggles pref = HTApplication.getDataManager ();
            pref.setFlagThree ( true );
            LoginManager.getInstance ().saveConfig ( pref );
        }
    }

    /**
     * Private, so only init constructs it. AsyncQueryHandler runs the query on a worker thread and
     * delivers onQueryComplete on the thread that created it, which needs a Looper, so init must
     * be called from a looper thread.
     */
    private SessionManager ( Context context )
    {
        sessions = new ConcurrentHashMap<String, OperationSession> ();
        uiHandler = new DownloadStatusHandler ( context.getMainLooper (), context );
        this.context = context;
        broadcastManager = LocalBroadcastManager.getInstance ( context );

        SessionQueryHandler handler = new SessionQueryHandler ( this, context.getContentResolver () );
        handler.startQuery ( 0, null, DownloadContract.CONTENT_URI, DownloadContract.PROJECTION,
                null, null, null );
    }

    /**
     * Builds one OperationSession per row and stores it by game id, replacing any entry with the
     * same id. A row whose construction throws is skipped, while any other failure, including a
     * null cursor, stops loading quietly; the cursor is closed in every case.
     */
    void loadSessions ( Cursor cursor )
    {
        try
        {
            if ( cursor.moveToFirst () )
            {
                do
                {
                    try
                    {
                        OperationSession session = new OperationSession ( this, cursor );
                        sessions.put ( session.getGameId (), session );
                    }
                    catch ( Exception ex )
                    {
                    }
                }
                while ( cursor.moveToNext () );
            }
        }
        catch ( Exception ex )
        {
        }
        finally
        {
            if ( cursor != null )
                cursor.close ();
        }
    }

    public OperationSession obtainSession ( GameInfo gameInfo )
    {
        return scheduler.getOrCreateSession ( gameInfo );
    }

    /**
     * Asks the detail timer for a refresh after the given delay; ignored while the timer is not
     * yet created.
     */
    public void notifyDownloadChanged ( long delayInMillis )
    {
        if ( timer != null )
            timer.requestGameDetail ( delayInMillis );
    }

    /**
     * Compares the session's current status with newStatus, so it works as intended only before
     * the session adopts newStatus. A repeat Downloading status sends only the per-game action
     * dim_status_change plus the game id; a real change sends that, the general dim_status_change
     * action, and posts to the UI handler; a repeat of any other status sends nothing.
     */
    synchronized void broadcastStatusChange ( OperationSession session, DownloadStatus newStatus )
    {
        Intent intent = new Intent ();
        if ( session.getStatus () == newStatus && newStatus == DownloadStatus.Downloading )
        {
            intent.putExtra ( "session", session );
            intent.setAction ( "dim_status_change" + session.getGameId () );
            broadcastManager.sendBroadcast ( intent );
        }
        else if ( session.getStatus () != newStatus )
        {
            intent.putExtra ( "session", session );
            intent.setAction ( "dim_status_change" + session.getGameId () );
            broadcastManager.sendBroadcast ( intent );

            Intent intentUniversal = new Intent ( "dim_status_change" );
            intentUniversal.putExtra ( "session", session );
            broadcastManager.sendBroadcast ( intentUniversal );

            uiHandler.postStatus ( session, newStatus );
        }
    }

    public void cancelSession ( String gameId )
    {
        scheduler.cancelDownload ( gameId );
    }

    /**
     * Always returns false; its only effect is telling the installer to process its queue.
     */
    boolean checkSession ( OperationSession session )
    {
        installer.triggerQueue ();
        return false;
    }

    /**
     * A null filter returns every session; each call builds a new array, so callers may iterate it
     * while the map changes.
     */
    public synchronized OperationSession[] getSessionsMatching ( SessionFilter filter )
    {
        if ( filter == null )
        {
            return new ArrayList<OperationSession> ( sessions.values () ).toArray ( new OperationSession[0] );
        }
        else
        {
            ArrayList<OperationSession> filtered = new ArrayList<OperationSession> ();
            for ( OperationSession session : sessions.values () )
            {
                if ( filter.matches ( session ) )
                    filtered.add ( session );
            }
            return filtered.toArray ( new OperationSession[0] );
        }
    }

    /**
     * Keeps a session if its status equals any of the given ones; null returns all sessions and an
     * empty array returns none.
     */
    public synchronized OperationSession[] getSessionsByStatus ( DownloadStatus[] status )
    {
        if ( status == null )
        {
            return new ArrayList<OperationSession> ( sessions.values () ).toArray ( new OperationSession[0] );
        }
        else
        {
            ArrayList<OperationSession> filtered = new ArrayList<OperationSession> ();
            for ( OperationSession session : sessions.values () )
            {
                for ( DownloadStatus s : status )
                {
                    if ( session.getStatus () == s )
                    {
                        filtered.add ( session );
                        break;
                    }
                }
            }
            return filtered.toArray ( new OperationSession[0] );
        }
    }

    /**
     * Counts statuses from DownloadQueue up to but excluding DownloadSuccess as downloading, and
     * from DownloadSuccess up to but excluding Remove as succeeded; statuses before DownloadQueue
     * or from Remove on fall in neither count.
     */
    public synchronized DownloadStats getTaskCounts ()
    {
        int countDownloading = 0;
        int countSuccess = 0;
        for ( OperationSession session : sessions.values () )
        {
            if ( session.getStatus ().ordinal () >= DownloadStatus.DownloadQueue.ordinal ()&&
                    session.getStatus ().ordinal () < DownloadStatus.DownloadSuccess.ordinal () )
            {
                countDownloading += 1;
            }
            else if ( session.getStatus ().ordinal () >= DownloadStatus.DownloadSuccess.ordinal () &&
                    session.getStatus ().ordinal () < DownloadStatus.Remove.ordinal () )
            {
                countSuccess += 1;
            }
        }
        return new DownloadStats ( countDownloading, countSuccess );
    }

    /**
     * Replaces any session with the same game id and returns the previous one, or null when there
     * was none.
     */
    synchronized OperationSession putSession ( OperationSession session )
    {
        return sessions.put ( session.getGameId (), session );
    }

    /**
     * Returns the first match in the map's iteration order, which is not defined, or null; unlike
     * getSessionsMatching it requires a non-null filter.
     */
    public synchronized OperationSession findSession ( SessionFilter filter )
    {
        for ( OperationSession session : sessions.values () )
        {
            if ( filter.matches ( session ) )
                return session;
        }
        return null;
    }

    public synchronized OperationSession getSessionById ( String gameId )
    {
        return sessions.get ( gameId );
    }

    /**
     * Returns null when the system has no row for the id or the column cannot be found. When
     * supportsLocalFilename is false, the value read is a local URI, whose path is returned.
     */
    public String getLocalPath ( long downloadId )
    {
        // Queries the system DownloadManager for this single id; the cursor is closed on both the
        // found and the not-found branch.
        DownloadManager dm = (DownloadManager) context.getSystemService ( Context.DOWNLOAD_SERVICE );
        DownloadManager.Query query = new DownloadManager.Query ();
        query.setFilterById ( downloadId );
        String ret = null;
        Cursor c = dm.query ( query );
        if ( c != null )
        {
            if ( c.moveToFirst () )
            {
                int filenameIndex = -1;
                try
                {
                    filenameIndex = c.getColumnIndexOrThrow ( VersionUtils.supportsLocalFilename () ?
                            DownloadManager.COLUMN_LOCAL_FILENAME : DownloadManager.COLUMN_LOCAL_URI );
                }
                catch ( Exception ex )
                {
                    ex.printStackTrace ();
                }
                if ( -1 != filenameIndex )
                    ret = c.getString ( filenameIndex );
                if ( ret != null && !VersionUtils.supportsLocalFilename () )
                    ret = Uri.parse ( ret ).getPath ();
                c.close ();
            }
            else
            {
                c.close ();
            }
        }
        return ret;
    }

    /*
     * Thread Safe
     */
    synchronized OperationSession removeSession ( String gameId )
    {
        // gameId must belong to a stored session; the removed session is marked Remove before it
        // is returned.
        OperationSession el = sessions.remove ( gameId );
        el.setStatus ( DownloadStatus.Remove );
        return el;
    }

    /**
     * Completes a downloaded session: reads its file path back from the system and, when the
     * suffix is still other, detects the real type and renames the file to carry the matching
     * extension. Suffixes from rmvb through mp4 by ordinal are marked Success at once, an apk
     * without a valid package name has it read from the file, and the session is then persisted. A
     * null session or a system row with no path returns without changes.
     */
    public void finishDownload ( OperationSession session )
    {
        if ( session == null )
            return;

        String path = getLocalPath ( session.getDownloadId () );
        if ( path == null )
            return;

        if ( session.getFileSuffix ().ordinal () == FileSuffix.other.ordinal () )
        {
            FileSuffix suffix = FileTypes.detect ( path );
            session.setFileSuffix ( suffix );
            File f = new File ( path );
            // Example: a file detected as mp4 gets FileTypes.EXTENSIONS at mp4's ordinal appended;
            // if the rename fails the session keeps the old path but still records the detected
            // suffix.
            String newPath = path + FileTypes.EXTENSIONS[suffix.ordinal ()];
            if ( f.renameTo ( new File ( newPath ) ) )
                session.setPath ( newPath );
            else
                session.setPath ( path );
        }

        if ( session.getFileSuffix ().ordinal () >= FileSuffix.rmvb.ordinal () &&
                session.getFileSuffix ().ordinal () <= FileSuffix.mp4.ordinal () )
        {
            session.setStatusByInstaller ( DownloadStatus.Success );
        }

        else if ( session.getFileSuffix ().ordinal () == FileSuffix.apk.ordinal () &&
                !session.isPackNameValid () )
        {
            // Reads the package from getPath, which holds the renamed file when the rename above
            // succeeded.
            session.setPackageName ( PackageUtil.getApkPackageName ( context, session.getPath () ) );
        }

        else if ( session.getFileSuffix ().ordinal () == FileSuffix.hpk.ordinal () )
        {

        }

        session.update ( context );
    }

    /**
     * Rebuilds a GameInfo from the stored provider row for this app id, filling only id, package,
     * total size, title, URL, data URL and version code; returns null when no row matches. The
     * query runs synchronously on the caller's thread.
     */
    public GameInfo queryGameInfo ( String gameId )
    {
        GameInfo ret = null;

        ContentResolver resolver = context.getContentResolver ();
        String where = "app_id=?";
        Cursor cursor = resolver.query ( DownloadContract.CONTENT_URI, DownloadContract.PROJECTION,
                where, new String[] { gameId }, null );
        if ( cursor.moveToFirst () )
        {
            ret = new GameInfo ();
            ret.setAppId ( cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_APPID ) ) );
            ret.setPackageName ( cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_PACKAGE ) ) );
            ret.setTotalSize ( cursor.getLong ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_TOTAL_SIZE ) ) );
            ret.setTitle ( cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_TITLE ) ) );
            ret.setUrl ( cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_URL ) ) );
            ret.setDataUrl ( cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_DATA_URL ) ) );
            ret.setVerCode ( cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_VERCODE ) ) );
        }
        cursor.close ();
        return ret;
    }

    /**
     * Forwards the game id to InstallManager.installGame; nothing else happens here.
     */
    public void cleanUpSession ( String gameId )
    {
       installer.installGame ( gameId );
    }

    public boolean isDownloadEnabled ()
    {
        return downloadEnabled;
    }
}
