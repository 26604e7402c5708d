/*
 * Reads and updates document rows by document id through the content provider. getDocument
 * projects only the id and the read status, so the object it returns carries just those two
 * fields. The existence check reuses it, and both writers share the private update with the same
 * id selection.
 */
package com.app.twoway.database.document;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.object.DocumentJsonModel;

/**
 * Reads and updates the documents cached in DocumentTable.
 */
public class DocumentHelper {
    /**
     * It has one placeholder, which every caller fills with the id as a string.
     */
    private static final String SELECTION_DOCUMENT_ID = DocumentTable.COLUMN_DOCUMENT_ID + "=?";
    private static DocumentHelper mHelper;
    private Context mContext;

    private DocumentHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static DocumentHelper getInstance(Context context) {
        if (mHelper == null || mHelper.mContext != context.getApplicationContext()) {
            mHelper = new DocumentHelper(context);
        }
        return mHelper;
    }

    /**
     * null when no document has this id.
     */
    public DocumentJsonModel.Document getDocument(int id) {
        DocumentJsonModel.Document document = null;
        Cursor cursor = mContext.getContentResolver().query(TwoWayContentProvider.CONTENT_URI_DOCUMNET,
                new String[]{DocumentTable.COLUMN_DOCUMENT_ID, DocumentTable.COLUMN_READ_STATUS},
                SELECTION_DOCUMENT_ID, new String[]{String.valueOf(id)}, null);
        if (cursor != null) {
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                document = new DocumentJsonModel.Document();
                // Indexes 0 and 1 follow the order of the projection array, so they must change if
                // that array is reordered.
                document.id = cursor.getInt(0);
                document.read_status = cursor.getInt(1);
            }
            cursor.close();
        }
        return document;
    }

    /**
     * Marks the stored row and the given object read.
     */
    public void markAsRead(DocumentJsonModel.Document document) {
        ContentValues values = new ContentValues();
        values.put(DocumentTable.COLUMN_READ_STATUS, 1);
        // The row count is not read, so the object is marked read even when no row matched.
        update(document.id, values);
        document.read_status = 1;
    }

    public void updateDownloadStatus(int id, int status) {
        ContentValues values = new ContentValues();
        values.put(DocumentTable.COLUMN_DOWNLOAD_STATUS, status);
        // The status is stored as given, with no range check.
        update(id, values);
    }

    public boolean isDocumentExist(int id) {
        // Runs the full two-column query and returns true when any row has this id.
        return getDocument(id) != null;
    }

    private void update(int id, ContentValues values) {
        mContext.getContentResolver().update(TwoWayContentProvider.CONTENT_URI_DOCUMNET, values,
                SELECTION_DOCUMENT_ID, new String[]{String.valueOf(id)});
    }
}
