/*
 * Creates and migrates the SQLite database behind the download records: a single table named game
 * in welvavan.db, at schema version 2. SQLiteOpenHelper calls onCreate for a fresh database and
 * onUpgrade when an existing file carries a lower version.
 */
package com.welvavan.widget.downloadmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DownloadDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices holding an older database;
     * onUpgrade acts only on the step from 1 to 2 and leaves the schema untouched for any other
     * pair.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "welvavan.db";
    private static final String TABLE_NAME = "game";

    DownloadDatabaseHelper ( Context context )
    {
        super ( context, DATABASE_NAME, null, DATABASE_VERSION );
    }

    @Override
    public void onCreate ( SQLiteDatabase db )
    {
        // Column names here must match DownloadContract.Columns; app_id is UNIQUE, so a second row
        // with the same app id violates the constraint.
        String s = String.format
                (
                        "create table %s"
                                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
                                + " app_id varchar(40) UNIQUE,"
                                + " down_id varchar(40),"
                                + " status int,"
                                + " errcode int,"
                                + " downloaded_bytes int,"
                                + " total_size_bytes int,"
                                + " down_timestamp timestamp,"
                                + " versioncode int,"
                                + " package varchar(40),"
                                + " retry int,"
                                + " order_id int,"
                                + " data_down_id int,"
                                + " data_has_data int,"
                                + " url varchar(1000),"
                                + " data_url varchar(200),"
                                + " title varchar(40),"
                                + " path varchar(100),"
                                + " data_path varchar(100),"
                                + " logo varchar(256),"
                                + " addr_names varchar(60),"
                                + " addr_urls varchar(1000),"
                                + " sd int,"
                                + " file_suffix int,"
                                + " biz int) ",
                        TABLE_NAME
                );
        db.execSQL ( s );
    }

    @Override
    public void onUpgrade ( SQLiteDatabase db, int old, int current )
    {
        // Only the exact 1 to 2 step adds biz, with default 0, so rows that existed before the
        // upgrade read 0 for it.
        if ( old == 1 && current == 2 )
        {
            String s = "alter table [game] add [biz] int default 0";
            db.execSQL ( s );
        }
    }
}
