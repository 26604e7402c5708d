package com.app.twoway.database.baseFleet;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "base_fleet", which holds
 * the bases, fleets and ranks, told apart by their type.
 */
public class BaseAndFleetTable {

    public static final String TABLE_BASE_FLEET = "base_fleet";
    public static final String COLUMN_ID = "_id";
    /**
     * The server's id; it is unique within one type only.
     */
    public static final String COLUMN_BASE_FLEET_ID = "base_fleet_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_TYPE = "type";

    public static final String TYPE_BASE = "base";
    public static final String TYPE_FLEET = "fleet";
    public static final String TYPE_RANK = "rank";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_BASE_FLEET
            + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_BASE_FLEET_ID + " integer, "
            + COLUMN_NAME + " text, "
            + COLUMN_TYPE + " text, "
            + "UNIQUE (" + COLUMN_BASE_FLEET_ID + ", " + COLUMN_TYPE + ") ON CONFLICT REPLACE);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(BaseAndFleetTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_BASE_FLEET);
        onCreate(database);
    }
}
