/*
 * Defines the content URI, column names and default projection used to read and delete download
 * session rows through the app's content provider. The Columns strings match the columns created
 * in DownloadDatabaseHelper's game table, and PROJECTION lists every one of them except the _id
 * key inherited through BaseColumns. SessionManager passes CONTENT_URI and PROJECTION to its
 * startup query and to queryGameInfo, and DownloadScheduler deletes rows by COLUMN_NAME_APPID.
 */
package com.welvavan.widget.downloadmanager;

import android.net.Uri;
import android.provider.BaseColumns;

public final class DownloadContract implements BaseColumns
{
    /**
     * Authority-only URI with no path segment; callers narrow rows with a selection on app_id
     * rather than appending an id to the URI.
     */
    public static final Uri CONTENT_URI = Uri.parse ( "content://com.welvavan.widget.downloadmanager.DownloadContentProvider" );

    /**
     * The order here fixes the column order of cursors returned by queries that use it;
     * queryGameInfo looks columns up by name with getColumnIndex, so it does not depend on this
     * order.
     */
    public static final String[] PROJECTION = new String[]
            {
                    Columns.COLUMN_NAME_APPID,
                    Columns.COLUMN_NAME_DOWNLOAD_ID,
                    Columns.COLUMN_NAME_DOWNLOAD_STATUS,
                    Columns.COLUMN_NAME_ERRCODE,
                    Columns.COLUMN_NAME_DOWNLOAD_PROGRESS,
                    Columns.COLUMN_NAME_TOTAL_SIZE,
                    Columns.COLUMN_NAME_TIMESTAMP,
                    Columns.COLUMN_NAME_VERCODE,
                    Columns.COLUMN_NAME_PACKAGE,
                    Columns.COLUMN_NAME_RETRY,
                    Columns.COLUMN_NAME_ORDER,
                    Columns.COLUMN_NAME_DATA_DOWNLOAD_ID,
                    Columns.COLUMN_NAME_HAS_DATA,
                    Columns.COLUMN_NAME_URL,
                    Columns.COLUMN_NAME_DATA_URL,
                    Columns.COLUMN_NAME_TITLE,
                    Columns.COLUMN_NAME_PATH,
                    Columns.COLUMN_NAME_DATA_PATH,
                    Columns.COLUMN_NAME_LOGO,
                    Columns.COLUMN_NAME_ADDR_NAMES,
                    Columns.COLUMN_NAME_ADDR_URLS,
                    Columns.COLUMN_NAME_SD,
                    Columns.COLUMN_NAME_FILE_SUFFIX,
                    Columns.COLUMN_NAME_BIZ,
            };

    public static abstract class Columns
    {
        /**
         * Added in database version 2; onUpgrade adds this column with default 0 to tables created
         * at version 1.
         */
        public static final String COLUMN_NAME_BIZ = "biz";
        /**
         * Declared UNIQUE in the table, so at most one row exists per app id; deletes and
         * queryGameInfo select on it.
         */
        public static final String COLUMN_NAME_APPID = "app_id";
        public static final String COLUMN_NAME_DOWNLOAD_ID = "down_id";
        public static final String COLUMN_NAME_DOWNLOAD_STATUS = "status";
        public static final String COLUMN_NAME_ERRCODE = "errcode";
        public static final String COLUMN_NAME_DOWNLOAD_PROGRESS = "downloaded_bytes";
        public static final String COLUMN_NAME_TOTAL_SIZE = "total_size_bytes";
        public static final String COLUMN_NAME_TIMESTAMP = "down_timestamp";
        public static final String COLUMN_NAME_VERCODE = "versioncode";
        public static final String COLUMN_NAME_PACKAGE = "package";
        public static final String COLUMN_NAME_RETRY = "retry";
        public static final String COLUMN_NAME_ORDER = "order_id";
        public static final String COLUMN_NAME_DATA_DOWNLOAD_ID = "data_down_id";
        public static final String COLUMN_NAME_HAS_DATA = "data_has_data";
        public static final String COLUMN_NAME_URL = "url";
        public static final String COLUMN_NAME_DATA_URL = "data_url";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_PATH = "path";
        public static final String COLUMN_NAME_DATA_PATH = "data_path";
        public static final String COLUMN_NAME_LOGO = "logo";
        public static final String COLUMN_NAME_ADDR_NAMES = "addr_names";
        public static final String COLUMN_NAME_ADDR_URLS = "addr_urls";
        public static final String COLUMN_NAME_SD = "sd";
        public static final String COLUMN_NAME_FILE_SUFFIX = "file_suffix";
    }
}
