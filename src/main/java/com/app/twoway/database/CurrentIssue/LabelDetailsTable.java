package com.app.twoway.database.CurrentIssue;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "label_details". The
 * column names keep the "lable_" spelling that CurrentIssueHelper writes and reads.
 */
public class LabelDetailsTable {

    public static final String LABEL_DETAILS_TABLE = "label_details";
    public static final String ADMIN_ID = "admin_id";
    public static final String LABEL_NAME = "lable_name";
    public static final String LABEL_COLOR = "lable_color";
    public static final String LABEL_COLOR_CODE = "lable_color_code";
    public static final String UPDATED_ON = "updated_on";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + LABEL_DETAILS_TABLE + "(" + ADMIN_ID + " integer, "
                                        + LABEL_NAME + " text, "
                                        + LABEL_COLOR + " text, "
                                        + LABEL_COLOR_CODE + " text, "
                                        + UPDATED_ON + " integer );";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all its rows are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(LabelDetailsTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + LABEL_DETAILS_TABLE);
        onCreate(database);
    }
}
