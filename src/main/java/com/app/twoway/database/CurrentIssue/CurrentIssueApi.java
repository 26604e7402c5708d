package com.app.twoway.database.CurrentIssue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.contentprovider.TwoWayContentProvider;

/**
 * Reads and writes the current-issue table through the content provider.
 */
public class CurrentIssueApi {
    private static CurrentIssueApi mInstance;
    private Context mContext;
    private ContentResolver mContentResolver;

    private CurrentIssueApi(Context context) {
        mContext = context.getApplicationContext();
        mContentResolver = mContext.getContentResolver();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static CurrentIssueApi getInstance(Context context) {
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new CurrentIssueApi(context);
        }
        return mInstance;
    }

    /**
     * All rows in insert order, which CurrentIssueHelper pairs by position with the other tables.
     */
    public Cursor getAllCurrentIssues() {
        return mContentResolver.query(TwoWayContentProvider.CONTENT_URI_CURRENT_ISSUE, null, null, null, "rowid");
    }

    public void clear() {
        mContentResolver.delete(TwoWayContentProvider.CONTENT_URI_CURRENT_ISSUE, null, null);
    }

    public void insertBulkCurrentIssues(ContentValues[] values) {
        mContentResolver.bulkInsert(TwoWayContentProvider.CONTENT_URI_CURRENT_ISSUE, values);
    }
}
