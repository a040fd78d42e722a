/*
 * Opens the database through the inner SQLiteOpenHelper, which creates the one-column settings
 * table on first use. Reads take the first row of that table. Writes empty the table and then
 * insert one row, which keeps it at one row at most. close() releases the helper.
 */
package com.renvetia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvetia.dto.SettingsDTO;

/**
 * SQLite store of the settings kept between starts: one row holding the menu mode.
 */
public class DbAdapter {

    private static final String DB_NAME = "renvetia.db";
    /**
     * Version 1 with an empty onUpgrade, so raising this number runs no migration.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_SETTINGS = "settings";
    private static final String COLUMN_MENU_MODE = "menu_mode";

    private final DbHelper mHelper;

    public DbAdapter(Context context) {
        mHelper = new DbHelper(context);
    }

    /**
     * The stored settings; the menu mode is null while none was saved.
     */
    public SettingsDTO getSettings() {
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE_SETTINGS,
                new String[]{COLUMN_MENU_MODE}, null, null, null, null, null);
        try {
            // With an empty table moveToFirst is false and the menu mode is null; the finally
            // closes the cursor even if the read throws.
            return new SettingsDTO(cursor.moveToFirst() ? cursor.getString(0) : null);
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the stored menu mode.
     */
    public void saveMenuMode(String menuMode) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_MENU_MODE, menuMode);
        // Deleting first keeps a single row. Saving null stores a NULL column, which getSettings
        // reports the same as nothing saved.
        db.delete(TABLE_SETTINGS, null, null);
        db.insert(TABLE_SETTINGS, null, values);
    }

    public void close() {
        mHelper.close();
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_SETTINGS + " (" + COLUMN_MENU_MODE + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
