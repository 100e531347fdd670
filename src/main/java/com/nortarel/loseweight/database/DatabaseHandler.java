/*
 * Keeps saved items in a single SQLite table, "custom", through SQLiteOpenHelper. Each row has an
 * auto-assigned integer id, a text cid and a title. The adapters call checkExists with an item's
 * id, then addFavorite or removeSavedDataFavorite keyed by the same cid. returnSavedDataFavorite
 * returns every row, newest first. Raising the version drops and recreates the table, which
 * discards any saved rows.
 */
package com.nortarel.loseweight.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "db_media_text_weight_lose";
    private static final String TABLE_NAME = "custom";
    private static final String KEY_ID = "id";
    private static final String CUSTOM_ID = "cid";
    private static final String CUSTOM_TITLE = "title";

    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserts get increasing ids
        // automatically; cid has no unique constraint.
        String MEDIA_QUERY = "CREATE TABLE " + TABLE_NAME + "( " +
                KEY_ID + " INTEGER PRIMARY KEY," +
                CUSTOM_ID + " TEXT," +
                CUSTOM_TITLE + " TEXT)";
        db.execSQL(MEDIA_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String DROP_QUERY = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(DROP_QUERY);
        // Recreates the empty schema after the drop.
        onCreate(db);
    }

    public boolean addFavorite(String cid, String title) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(CUSTOM_ID, cid);
        cv.put(CUSTOM_TITLE, title);
        // Returns the new row id, or -1 if the insert failed.
        long check = sqLiteDatabase.insert(TABLE_NAME, null, cv);
        return check != -1;
    }

    /**
     * The caller owns the returned cursor and must close it; ordering by id descending puts the
     * latest inserts first.
     */
    public Cursor returnSavedDataFavorite() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + KEY_ID + " DESC";
        return sqLiteDatabase.rawQuery(query, null);
    }

    public boolean removeSavedDataFavorite(String id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Deletes every row whose cid matches; the id is bound to "?" rather than concatenated
        // into the SQL.
        long check = sqLiteDatabase.delete(TABLE_NAME, CUSTOM_ID + " = ?",
                new String[]{id});

        return check != -1;
    }

    public boolean checkExists(String cid) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM  " + TABLE_NAME + " WHERE " + CUSTOM_ID + "=?";
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{cid});
        // True when any row matches; the cursor is closed before returning either way.
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }
}
