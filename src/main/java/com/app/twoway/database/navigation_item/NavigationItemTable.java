package com.app.twoway.database.navigation_item;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table
 * "NavigationItemStringTable": the name each section of the app is given.
 */
public class NavigationItemTable {

    public static final String TABLE_NAVIGATION_ITEM = "NavigationItemStringTable";
    public static final String COLUMN_ID = "_id";
    /**
     * Which section the row names, one of the KEY_* values; each key appears at most once.
     */
    public static final String COLUMN_ITEM_KEY = "item_key";
    public static final String COLUMN_ITEM_NAME = "item_name";

    public static final String KEY_CONTACTS = "contacts";
    public static final String KEY_DOCUMENTS = "documents";
    public static final String KEY_NEWSLETTERS = "newsletters";
    public static final String KEY_DESTINATIONS = "destinations";
    public static final String KEY_JOURNALS = "journals";
    public static final String KEY_EMERGENCY = "emergency";
    public static final String KEY_EVENTS = "events";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAVIGATION_ITEM
            + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_ITEM_KEY + " text, "
            + COLUMN_ITEM_NAME + " text, "
            + "UNIQUE (" + COLUMN_ITEM_KEY + ") ON CONFLICT REPLACE);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(NavigationItemTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAVIGATION_ITEM);
        onCreate(database);
    }
}
