package com.app.twoway.database.BoardAndStaff;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "board_staff_members"
 */
public class BoardStaffMembersTable {

    public static final String TABLE_BOARD_STAFF_MEMBERS = "board_staff_members";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MEMBER_ID = "id";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_BOARD_STAFF_MEMBERS + "(" + COLUMN_ID + " integer primary key autoincrement"
            + ", " + COLUMN_MEMBER_ID + " integer"
            + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(BoardStaffMembersTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_BOARD_STAFF_MEMBERS);
        onCreate(database);
    }
}
