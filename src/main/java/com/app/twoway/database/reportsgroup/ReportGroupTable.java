package com.app.twoway.database.reportsgroup;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "ReportGroup"
 */
public class ReportGroupTable {

    public static final String TABLE_REPORT_GROUP = "ReportGroup";
    public static final String COLUMN_ID = "_id";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_REPORT_GROUP + "(" + COLUMN_ID + " integer primary key autoincrement"
            + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(ReportGroupTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_REPORT_GROUP);
        onCreate(database);
    }
}
