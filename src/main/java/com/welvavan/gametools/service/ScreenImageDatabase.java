/*
 * Stores image paths in one SQLite table, "screenimage", each paired with a topapp string. init
 * creates the shared instance and getInstance returns it. Each method opens the database, runs a
 * single statement and closes it again. getImageMap returns all rows keyed by image path.
 */
package com.welvavan.gametools.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class ScreenImageDatabase extends SQLiteOpenHelper {

    private static ScreenImageDatabase instance = null;

    public static ScreenImageDatabase getInstance() {
        // Returns null until init has run.
        return instance;
    }

    public static void init(Context context) {
        // Calling init again replaces the instance, but callers that already hold the old one keep
        // using it.
        instance = new ScreenImageDatabase(context, "hlx_xiugaiqi.db", null, 3);
    }


    public ScreenImageDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void deleteImage(String path) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row with this path, whatever its topapp.
        db.delete("screenimage", "image=?", new String[] {path});

        db.close();
    }

    public void saveImage(String topapp, String path) {
        ContentValues cv = new ContentValues();
        cv.put("topapp", topapp);
        cv.put("image", path);

        SQLiteDatabase db = this.getWritableDatabase();

        // The image column has no uniqueness rule, so saving the same path twice stores two rows.
        db.insert("screenimage", null, cv);

        db.close();
    }

    public void clearImages() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from screenimage");

        db.close();
    }

    public Map<String, String> getImageMap() {
        Map<String, String> ret = new HashMap<String, String>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM screenimage", null);

        while(cursor.moveToNext()) {
            // Keying by image path collapses duplicates to the row read last. For example, rows
            // (a, p) then (b, p) give {p → b}.
            ret.put(cursor.getString(cursor.getColumnIndex("image")), cursor.getString(cursor.getColumnIndex("topapp")));
        }

        cursor.close();

        db.close();

        return ret;
    }

    private void createTable(SQLiteDatabase sqLiteDatabase) {
        // "if not exists" makes a rerun on a database that already has the table a no-op.
        String create_message_tables = "create table if not exists screenimage( " +
                "topapp varchar(40), " +
                "image varchar(128) " +
                ")";

        sqLiteDatabase.execSQL(create_message_tables);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
