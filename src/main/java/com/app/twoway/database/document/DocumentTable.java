package com.app.twoway.database.document;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * This class is responsible for the creation and modification of table "DocumentTable"
 *
 */
public class DocumentTable {

    public static final String TABLE_DOCUMENT = "DocumentTable";
    public static final String COLUMN_ID = "_id";
    /**
     * The server's id of the document. Inserting a row with an id already stored replaces the old
     * row.
     */
    public static final String COLUMN_DOCUMENT_ID = "document_id";
    /**
     * 1 once the document has been read, else 0.
     */
    public static final String COLUMN_READ_STATUS = "read_status";
    /**
     * 1 while the document is kept on the device, else 0.
     */
    public static final String COLUMN_DOWNLOAD_STATUS = "download_status";

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_DOCUMENT
            + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_DOCUMENT_ID + " integer, "
            + COLUMN_READ_STATUS + " integer, "
            + COLUMN_DOWNLOAD_STATUS + " integer, "
            + "UNIQUE (" + COLUMN_DOCUMENT_ID + ") ON CONFLICT REPLACE);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    /**
     * Any version increase drops and recreates the table, so all documents are lost.
     */
    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(DocumentTable.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_DOCUMENT);
        onCreate(database);
    }
}
