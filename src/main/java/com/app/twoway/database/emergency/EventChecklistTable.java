package com.app.twoway.database.emergency;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "EventChecklist"
 */
public class EventChecklistTable {

    public static final String TABLE_EVENT_CHECKLIST = "EventChecklist";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_EVENT_ID = "event_id";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_EVENT_CHECKLIST + "(" + COLUMN_ID + " integer primary key autoincrement"
            + ", " + COLUMN_EVENT_ID + " integer"
            + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(EventChecklistTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_CHECKLIST);
        onCreate(database);
    }
}
