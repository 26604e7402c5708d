package com.app.twoway.database.committees;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "committee_members"
 */
public class CommitteeMembersTable {

    public static final String TABLE_COMMITTEE_MEMBERS = "committee_members";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_COMMITTEES_MEMBER_ID = "committees_member_id";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_COMMITTEE_MEMBERS + "(" + COLUMN_ID + " integer primary key autoincrement"
            + ", " + COLUMN_COMMITTEES_MEMBER_ID + " integer"
            + ");";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(CommitteeMembersTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMITTEE_MEMBERS);
        onCreate(database);
    }
}
