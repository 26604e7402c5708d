package com.app.twoway.database.CurrentIssue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.contentprovider.TwoWayContentProvider;

/**
 * Reads and writes the issue data table through the content provider.
 */
public class IssueDataApi {
    private static IssueDataApi mInstance;
    private Context mContext;
    private ContentResolver mContentResolver;

    private IssueDataApi(Context context) {
        mContext = context.getApplicationContext();
        mContentResolver = mContext.getContentResolver();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static IssueDataApi getInstance(Context context) {
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new IssueDataApi(context);
        }
        return mInstance;
    }

    /**
     * All rows in insert order, which CurrentIssueHelper pairs by position with the other tables.
     */
    public Cursor getAllIssueData() {
        return mContentResolver.query(TwoWayContentProvider.CONTENT_URI_ISSUE_DATA, null, null, null, "rowid");
    }

    /**
     * Only rows with a recurrence type. A row without one would never advance, so the helper's
     * stepping loop would not end on it.
     */
    public Cursor getAllRecurringEvents() {
        return mContentResolver.query(TwoWayContentProvider.CONTENT_URI_ISSUE_DATA, null,
                IssueDataTable.COLUMN_EVENT_RECURRING_TYPE + " > ?", new String[]{"0"}, null);
    }

    public int updateIssueData(ContentValues values, int id) {
        return mContentResolver.update(TwoWayContentProvider.CONTENT_URI_ISSUE_DATA, values,
                IssueDataTable.ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void clear() {
        mContentResolver.delete(TwoWayContentProvider.CONTENT_URI_ISSUE_DATA, null, null);
    }

    public void insertBulkIssueData(ContentValues[] values) {
        mContentResolver.bulkInsert(TwoWayContentProvider.CONTENT_URI_ISSUE_DATA, values);
    }
}
