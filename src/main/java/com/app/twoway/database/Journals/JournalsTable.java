/*
 * Defines the Journals table schema. It provides column name constants for other code and a create
 * statement with an autoincrement _id key and a unique journal_id whose conflicts replace the old
 * row. Static onCreate and onUpgrade hooks are called by the database helper. onUpgrade drops and
 * recreates the table, so an upgrade wipes every journal row.
 */
package com.app.twoway.database.Journals;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of  table "Journals"
 *
 */
public class JournalsTable {

    public static final String TABLE_JOURNALS = "Journals";
    /**
     * Integer primary key with autoincrement. It aliases SQLite's rowid, and autoincrement stops
     * the id of a deleted or replaced row from being handed out again.
     */
    public static final String COLUMN_ID = "_id";
    /**
     * journal_id carries a UNIQUE ON CONFLICT REPLACE constraint. Inserting journal_id 7 when a
     * row with 7 exists deletes the old row and inserts the new one with a fresh _id, instead of
     * failing. Rows whose journal_id is null never conflict with each other.
     */
    public static final String COLUMN_JOURNAL_ID = "journal_id";
    public static final String COLUMN_JOURNAL_GROUP_ID = "journal_group_id";
    public static final String COLUMN_ADMIN_ID = "admin_id";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_DESC_WITHOUT_HTML_TAG = "description_without_html_tag";
    public static final String COLUMN_IS_JOURNALS_DELETED = "is_journal_deleted";
    public static final String COLUMN_READ_STATUS = "read_status";
    public static final String COLUMN_VIEWED_STATUS = "view_status";
    public static final String COLUMN_TIME_STAMP = "time_stamp";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_UPDATED_ON = "updated_on";
    public static final String COLUMN_CREATED_ON = "created_on";
    public static final String COLUMN_IMAGE = "image";
    public static final String COLUMN_GROUP_NAME = "groupName";
    public static final String COLUMN_IS_ARCHIVE = "is_archive";
    public static final String COLUMN_DESC = "desc";
    public static final String COLUMN_DOCUMENT_ATTACHED = "attached_document";
    public static final String COLUMN_FAVOURITE_STATUS = "favourite_status";
    public static final String COLUMN_FAVOURITE_TIMESTAMP = "favourite_timestamp";
    public static final String COLUMN_FAVOURITE_SENT_STATUS = "favourite_sent_status";
    public static final String COLUMN_AIRLINE_GROUP_CODES = "airline_group_codes";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_JOURNALS
            + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_JOURNAL_ID  + " integer, "
            + COLUMN_JOURNAL_GROUP_ID + " integer, "
            + COLUMN_ADMIN_ID + " integer, "
            + COLUMN_DATE + " text, "
            + COLUMN_DESC + " text, "
            + COLUMN_IS_JOURNALS_DELETED + " text, "
            + COLUMN_READ_STATUS + " text, "
            + COLUMN_VIEWED_STATUS + " integer, "
            + COLUMN_TIME_STAMP + " text, "
            + COLUMN_TITLE + " text, "
            + COLUMN_STATUS + " text, "
            + COLUMN_UPDATED_ON + " text, "
            + COLUMN_CREATED_ON + " text, "
            + COLUMN_IMAGE + " text, "
            + COLUMN_GROUP_NAME + " text, "
            + COLUMN_IS_ARCHIVE + " integer, "
            + COLUMN_DESC_WITHOUT_HTML_TAG + " text,"
            + COLUMN_DOCUMENT_ATTACHED + " text, "
            + COLUMN_FAVOURITE_STATUS + " integer, "
            + COLUMN_FAVOURITE_TIMESTAMP + " text, "
            + COLUMN_FAVOURITE_SENT_STATUS + " integer, "
            + COLUMN_AIRLINE_GROUP_CODES + " text, "
            + "UNIQUE (" + COLUMN_JOURNAL_ID + ") ON CONFLICT REPLACE);";

    /**
     * Executes the create statement; it throws if Journals already exists.
     */
    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Drops and recreates the table whatever oldVersion and newVersion are; the two values only
     * appear in the log.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(JournalsTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + JournalsTable.TABLE_JOURNALS);
        onCreate(database);
    }
}
