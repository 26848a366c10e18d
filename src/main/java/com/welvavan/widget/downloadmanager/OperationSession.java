package com.welvavan.widget.downloadmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.widget.FileSuffix;
import com.welvavan.gametools.widget.GameBizUtil;

/**
 * One game's download and install job. It is kept in memory by SessionManager and stored as one
 * row of DownloadContentProvider, keyed by app_id. Enum values are stored by ordinal, the biz by
 * its int value.
 */
public class OperationSession implements Parcelable
{
    private SessionManager manager;

    private String gameId;
    private String title;
    private String logo;
    private String url;
    private String dataUrl;
    private String packageName;
    private int verCode;
    private String path;
    /**
     * The id given by the system DownloadManager, -1 while the session has never been enqueued.
     */
    private long downloadId = -1L;
    private int orderId;
    private long recv;
    private long total;
    private int reason;
    /**
     * Unzip progress text as sent by the unzip service. It is not stored in the provider.
     */
    private String radio;
    private DownloadStatus status = DownloadStatus.None;
    private StorageLocation sd = StorageLocation.Internal;
    private FileSuffix fileSuffix = FileSuffix.other;
    private int biz;

    /**
     * A new session for a game that is not yet stored. It starts queued, with no system download
     * and no known file type, and gets the order id after the highest one held by the manager, so
     * it is started after the sessions queued before it.
     */
    public OperationSession ( SessionManager manager, Context context, GameInfo gameInfo )
    {
        this.manager = manager;
        this.gameId = gameInfo.getAppId ();
        this.title = gameInfo.getTitle ();
        this.logo = gameInfo.getLogo ();
        this.url = gameInfo.getUrl ();
        this.dataUrl = gameInfo.getDataUrl ();
        this.packageName = gameInfo.getPackageName ();
        this.verCode = gameInfo.getVerCode ();
        this.total = gameInfo.getTotalSize ();
        this.sd = gameInfo.getSd () == StorageLocation.External.ordinal () ? StorageLocation.External : StorageLocation.Internal;
        this.biz = gameInfo.getBiz ();
        this.status = DownloadStatus.DownloadQueue;

        int maxOrder = 0;
        for ( OperationSession session : manager.getSessionsByStatus ( null ) )
        {
            if ( session.getOrderId () > maxOrder )
                maxOrder = session.getOrderId ();
        }
        this.orderId = maxOrder + 1;
    }

    /**
     * Reads the row at the cursor's position. The cursor must hold the DownloadContract.PROJECTION
     * columns.
     */
    public OperationSession ( SessionManager manager, Cursor cursor )
    {
        this.manager = manager;
        this.gameId = cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_APPID ) );
        this.title = cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_TITLE ) );
        this.logo = cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_LOGO ) );
        this.url = cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_URL ) );
        this.dataUrl = cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_DATA_URL ) );
        this.packageName = cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_PACKAGE ) );
        this.verCode = cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_VERCODE ) );
        this.path = cursor.getString ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_PATH ) );

        int idIndex = cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_ID );
        this.downloadId = cursor.isNull ( idIndex ) ? -1L : cursor.getLong ( idIndex );

        this.orderId = cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_ORDER ) );
        this.recv = cursor.getLong ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_PROGRESS ) );
        this.total = cursor.getLong ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_TOTAL_SIZE ) );
        this.reason = cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_ERRCODE ) );
        this.status = DownloadStatus.values ()[cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_STATUS ) )];
        this.sd = StorageLocation.values ()[cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_SD ) )];
        this.fileSuffix = FileSuffix.values ()[cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_FILE_SUFFIX ) )];
        this.biz = cursor.getInt ( cursor.getColumnIndex ( DownloadContract.Columns.COLUMN_NAME_BIZ ) );
    }

    /**
     * A copy that arrived in a parcel belongs to the process-wide manager.
     */
    private OperationSession ( Parcel in )
    {
        this.manager = SessionManager.getInstance ();
        this.gameId = in.readString ();
        this.title = in.readString ();
        this.logo = in.readString ();
        this.url = in.readString ();
        this.dataUrl = in.readString ();
        this.packageName = in.readString ();
        this.verCode = in.readInt ();
        this.path = in.readString ();
        this.downloadId = in.readLong ();
        this.orderId = in.readInt ();
        this.recv = in.readLong ();
        this.total = in.readLong ();
        this.reason = in.readInt ();
        this.radio = in.readString ();
        this.status = DownloadStatus.values ()[in.readInt ()];
        this.sd = StorageLocation.values ()[in.readInt ()];
        this.fileSuffix = FileSuffix.values ()[in.readInt ()];
        this.biz = in.readInt ();
    }

    public static final Parcelable.Creator<OperationSession> CREATOR = new Parcelable.Creator<OperationSession> ()
    {
        @Override
        public OperationSession createFromParcel ( Parcel source )
        {
            return new OperationSession ( source );
        }

        @Override
        public OperationSession[] newArray ( int size )
        {
            return new OperationSession[size];
        }
    };

    @Override
    public int describeContents ()
    {
        return 0;
    }

    /**
     * Must write the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel ( Parcel dest, int flags )
    {
        dest.writeString ( gameId );
        dest.writeString ( title );
        dest.writeString ( logo );
        dest.writeString ( url );
        dest.writeString ( dataUrl );
        dest.writeString ( packageName );
        dest.writeInt ( verCode );
        dest.writeString ( path );
        dest.writeLong ( downloadId );
        dest.writeInt ( orderId );
        dest.writeLong ( recv );
        dest.writeLong ( total );
        dest.writeInt ( reason );
        dest.writeString ( radio );
        dest.writeInt ( status.ordinal () );
        dest.writeInt ( sd.ordinal () );
        dest.writeInt ( fileSuffix.ordinal () );
        dest.writeInt ( biz );
    }

    public String getGameId ()
    {
        return gameId;
    }

    public String getTitle ()
    {
        return title;
    }

    public String getLogo ()
    {
        return logo;
    }

    public String getPath ()
    {
        return path;
    }

    public void setPath ( String path )
    {
        this.path = path;
    }

    public FileSuffix getFileSuffix ()
    {
        return fileSuffix;
    }

    public void setFileSuffix ( FileSuffix fileSuffix )
    {
        this.fileSuffix = fileSuffix;
    }

    public String getPackageName ()
    {
        return packageName;
    }

    public void setPackageName ( String packageName )
    {
        this.packageName = packageName;
    }

    /**
     * False while the package name is unknown, so it still has to be read from the file.
     */
    public boolean isPackNameValid ()
    {
        return !TextUtils.isEmpty ( packageName );
    }

    public long getDownloadId ()
    {
        return downloadId;
    }

    public void setDownloadId ( long downloadId )
    {
        this.downloadId = downloadId;
    }

    public int getOrderId ()
    {
        return orderId;
    }

    public long getRecv ()
    {
        return recv;
    }

    public long getTotal ()
    {
        return total;
    }

    public int getReason ()
    {
        return reason;
    }

    public void setReason ( int reason )
    {
        this.reason = reason;
    }

    public String getRadio ()
    {
        return radio;
    }

    public void setRadio ( String radio )
    {
        this.radio = radio;
    }

    public StorageLocation getSd ()
    {
        return sd;
    }

    public GameBizUtil getBiz ()
    {
        return GameBizUtil.normalizeBiz ( biz );
    }

    public DownloadStatus getStatus ()
    {
        return status;
    }

    /**
     * Announces the change through the manager first, since the manager compares against the
     * current status, then takes the new one.
     */
    public void setStatus ( DownloadStatus status )
    {
        manager.broadcastStatusChange ( this, status );
        this.status = status;
    }

    /**
     * Records a status reported by the install or unzip side without announcing it.
     */
    public void setStatusByInstaller ( DownloadStatus status )
    {
        this.status = status;
    }

    /**
     * Adds the session's row. A game that already has a row keeps it unchanged.
     */
    public void insert ( Context context )
    {
        ContentValues values = new ContentValues ();
        values.put ( DownloadContract.Columns.COLUMN_NAME_APPID, gameId );
        values.put ( DownloadContract.Columns.COLUMN_NAME_TITLE, title );
        values.put ( DownloadContract.Columns.COLUMN_NAME_LOGO, logo );
        values.put ( DownloadContract.Columns.COLUMN_NAME_URL, url );
        values.put ( DownloadContract.Columns.COLUMN_NAME_DATA_URL, dataUrl );
        values.put ( DownloadContract.Columns.COLUMN_NAME_VERCODE, verCode );
        values.put ( DownloadContract.Columns.COLUMN_NAME_TIMESTAMP, System.currentTimeMillis () );
        values.put ( DownloadContract.Columns.COLUMN_NAME_SD, sd.ordinal () );
        values.put ( DownloadContract.Columns.COLUMN_NAME_BIZ, biz );
        putState ( values );
        context.getContentResolver ().insert ( DownloadContract.CONTENT_URI, values );
    }

    /**
     * Saves the state that changes while the session runs.
     */
    public void update ( Context context )
    {
        ContentValues values = new ContentValues ();
        putState ( values );
        save ( context, values );
    }

    /**
     * Takes the progress of the system download, then the status, so that listeners told of the
     * status see the new progress, and saves both.
     */
    public void update_download_status ( Context context, int reason, long bytesSoFar, long totalSize, DownloadStatus status, String downloadId )
    {
        this.reason = reason;
        this.recv = bytesSoFar;
        this.total = totalSize;
        this.downloadId = Long.parseLong ( downloadId );
        setStatus ( status );

        ContentValues values = new ContentValues ();
        values.put ( DownloadContract.Columns.COLUMN_NAME_ERRCODE, reason );
        values.put ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_PROGRESS, bytesSoFar );
        values.put ( DownloadContract.Columns.COLUMN_NAME_TOTAL_SIZE, totalSize );
        values.put ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_STATUS, status.ordinal () );
        values.put ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_ID, downloadId );
        save ( context, values );
    }

    private void putState ( ContentValues values )
    {
        values.put ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_ID, String.valueOf ( downloadId ) );
        values.put ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_STATUS, status.ordinal () );
        values.put ( DownloadContract.Columns.COLUMN_NAME_ERRCODE, reason );
        values.put ( DownloadContract.Columns.COLUMN_NAME_DOWNLOAD_PROGRESS, recv );
        values.put ( DownloadContract.Columns.COLUMN_NAME_TOTAL_SIZE, total );
        values.put ( DownloadContract.Columns.COLUMN_NAME_PACKAGE, packageName );
        values.put ( DownloadContract.Columns.COLUMN_NAME_ORDER, orderId );
        values.put ( DownloadContract.Columns.COLUMN_NAME_PATH, path );
        values.put ( DownloadContract.Columns.COLUMN_NAME_FILE_SUFFIX, fileSuffix.ordinal () );
    }

    private void save ( Context context, ContentValues values )
    {
        context.getContentResolver ().update ( DownloadContract.CONTENT_URI, values,
                DownloadContract.Columns.COLUMN_NAME_APPID + "=?", new String[] { gameId } );
    }
}
