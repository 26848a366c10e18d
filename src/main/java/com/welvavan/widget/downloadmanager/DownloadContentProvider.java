package com.welvavan.widget.downloadmanager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stores download sessions in the "game" table of DownloadDatabaseHelper. Every call works on that
 * one table at DownloadContract.CONTENT_URI; rows are selected by the caller's selection and its
 * arguments, for example "app_id=?".
 */
public class DownloadContentProvider extends ContentProvider
{
    private static final String TABLE_NAME = "game";

    private DownloadDatabaseHelper helper;

    @Override
    public boolean onCreate ()
    {
        helper = new DownloadDatabaseHelper ( getContext () );
        return true;
    }

    @Override
    public Cursor query ( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder )
    {
        SQLiteDatabase db = helper.getReadableDatabase ();
        return db.query ( TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder );
    }

    @Override
    public String getType ( Uri uri )
    {
        return "vnd.android.cursor.dir/vnd." + DownloadContract.CONTENT_URI.getAuthority () + "." + TABLE_NAME;
    }

    /**
     * Returns null when the row is not added, for example for a second row with the same app_id.
     */
    @Override
    public Uri insert ( Uri uri, ContentValues values )
    {
        SQLiteDatabase db = helper.getWritableDatabase ();
        long rowId = db.insert ( TABLE_NAME, null, values );
        if ( rowId == -1L )
            return null;

        return ContentUris.withAppendedId ( uri, rowId );
    }

    @Override
    public int delete ( Uri uri, String selection, String[] selectionArgs )
    {
        SQLiteDatabase db = helper.getWritableDatabase ();
        return db.delete ( TABLE_NAME, selection, selectionArgs );
    }

    @Override
    public int update ( Uri uri, ContentValues values, String selection, String[] selectionArgs )
    {
        SQLiteDatabase db = helper.getWritableDatabase ();
        return db.update ( TABLE_NAME, values, selection, selectionArgs );
    }
}
