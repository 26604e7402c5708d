package com.app.twoway.database.notifications;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "Notifications"
 */
public class NotificationsTable {

    public static final String TABLE_NOTIFICATIONS = "Notifications";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NOTIFICATION_ID = "notification_id";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NOTIFICATIONS + "(" + COLUMN_ID + " integer primary key autoincrement"
            + ", " + COLUMN_NOTIFICATION_ID + " integer"
            + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(NotificationsTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATIONS);
        onCreate(database);
    }
}
