package com.app.twoway.database.users;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "userdetails"
 */
public class UserDetailsTable {

    public static final String TABLE_USER_DETAILS = "userdetails";
    public static final String COLUMN_ID = "_id";
    /**
     * Each user_id appears at most once; inserting the same user again replaces the old row.
     */
    public static final String COLUMN_USER_ID = "user_id";
    /**
     * 1 when photo is a full URI, otherwise a path under the image CDN.
     */
    public static final String COLUMN_IS_URI = "is_uri";
    public static final String COLUMN_PHOTO = "photo";
    public static final String COLUMN_STREET1 = "street1";
    public static final String COLUMN_STREET2 = "street2";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ZIP = "zip";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_COUNTRY = "country";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_USER_DETAILS
            + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_USER_ID + " integer, "
            + COLUMN_IS_URI + " integer, "
            + COLUMN_PHOTO + " text, "
            + COLUMN_STREET1 + " text, "
            + COLUMN_STREET2 + " text, "
            + COLUMN_STATE + " text, "
            + COLUMN_ZIP + " text, "
            + COLUMN_CITY + " text, "
            + COLUMN_COUNTRY + " text, "
            + "UNIQUE (" + COLUMN_USER_ID + ") ON CONFLICT REPLACE);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(UserDetailsTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_DETAILS);
        onCreate(database);
    }
}
