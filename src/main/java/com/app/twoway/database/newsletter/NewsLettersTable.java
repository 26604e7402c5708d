/*
 * Defines the newsletter table's name, column names and schema, and creates or drops the table on
 * the SQLiteDatabase it is given. The table keeps one row per server id. The UNIQUE constraint
 * with ON CONFLICT REPLACE deletes any existing row with that id before inserting the new one. A
 * newsletter inserted again therefore loses local columns such as read and favourite status unless
 * the insert supplies them.
 */
package com.app.twoway.database.newsletter;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of  table "NewsLetters"
 *
 */
public class NewsLettersTable {

    public static final String TABLE_NEWSLETTERS = "NewsLetters";
    /**
     * Local autoincrement key. It changes when a row is replaced by a newer copy of the same
     * newsletter.
     */
    public static final String COLUMN_ID = "_id";
    /**
     * The server's id; the provider's single-row URIs select on this column. A newsletter inserted
     * again with the same id replaces the old row.
     */
    public static final String COLUMN_NEWSLETTER_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESC = "desc";
    public static final String COLUMN_DESC_WITHOUT_HTML_TAG = "description_without_html_tag";
    public static final String COLUMN_ISSUE_HIGHLIGHTS = "issue_highlights";
    public static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_DOCUMENT_ATTACHED = "attached_document";
    /**
     * Seconds since the epoch; newest first is the list order.
     */
    public static final String COLUMN_TIME_STAMP = "time_stamp";
    /**
     * NULL or 0 means not archived, and the helper lists both as unarchived.
     */
    public static final String COLUMN_IS_ARCHIVE = "is_archive";
    public static final String COLUMN_READ_STATUS = "read_status";
    public static final String COLUMN_LABEL_NAME = "label_name";
    public static final String COLUMN_LABEL_COLOR_CODE = "label_color_code";
    /**
     * 1 marks a favourite. The helper toggles this value and treats anything but 1 as not a
     * favourite.
     */
    public static final String COLUMN_FAVOURITE_STATUS = "favourite_status";
    /**
     * Time passed in when the mark was last toggled. It is written both when marking and when
     * unmarking.
     */
    public static final String COLUMN_FAVOURITE_TIMESTAMP = "favourite_timestamp";
    public static final String COLUMN_AIRLINE_GROUP_CODES = "airline_group_codes";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NEWSLETTERS
            + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_NEWSLETTER_ID + " integer, "
            + COLUMN_TITLE + " text, "
            + COLUMN_DESC + " text, "
            + COLUMN_DESC_WITHOUT_HTML_TAG + " text, "
            + COLUMN_ISSUE_HIGHLIGHTS + " text, "
            + COLUMN_IMAGE + " text, "
            + COLUMN_DOCUMENT_ATTACHED + " text, "
            + COLUMN_TIME_STAMP + " integer, "
            + COLUMN_IS_ARCHIVE + " integer, "
            + COLUMN_READ_STATUS + " integer, "
            + COLUMN_LABEL_NAME + " text, "
            + COLUMN_LABEL_COLOR_CODE + " text, "
            + COLUMN_FAVOURITE_STATUS + " integer, "
            + COLUMN_FAVOURITE_TIMESTAMP + " integer, "
            + COLUMN_AIRLINE_GROUP_CODES + " text, "
            + "UNIQUE (" + COLUMN_NEWSLETTER_ID + ") ON CONFLICT REPLACE);";

    /**
     * The statement has no IF NOT EXISTS, so execSQL throws if a table of this name already
     * exists.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(NewsLettersTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // IF EXISTS lets the upgrade run even when the table was never created. The drop must come
        // before onCreate, or the create would fail on the existing table.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWSLETTERS);
        onCreate(database);
    }
}
