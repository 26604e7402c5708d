package com.app.twoway.database.CurrentIssue;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "CurrentIssueTable". It
 * holds the columns CurrentIssueHelper writes; rows are read back in insert order.
 */
public class CurrentIssueTable {

    public static final String CURRENT_ISSUE_TABLE = "CurrentIssueTable";
    public static final String ACTION_BAR_TEXT = "action_bar_text";
    public static final String DESCRIPTION = "description";
    public static final String ID = "id";
    /**
     * Holds the current issue id, which links the row to its issue data.
     */
    public static final String ISSUE_DATA = "issue_data";
    public static final String NID = "nid";
    public static final String NTYPE = "ntype";
    public static final String STATUS = "status";
    public static final String TITLE = "title";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + CURRENT_ISSUE_TABLE + "(" + ACTION_BAR_TEXT + " text, "
                                        + DESCRIPTION + " text, "
                                        + ID + " integer, "
                                        + ISSUE_DATA + " integer, "
                                        + NID + " integer, "
                                        + NTYPE + " integer, "
                                        + STATUS + " integer, "
                                        + TITLE + " text );";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(CurrentIssueTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + CURRENT_ISSUE_TABLE);
        onCreate(database);
    }
}
