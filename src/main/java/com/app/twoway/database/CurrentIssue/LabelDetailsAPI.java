package com.app.twoway.database.CurrentIssue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.contentprovider.TwoWayContentProvider;

/**
 * Reads and writes the label details table through the content provider.
 */
public class LabelDetailsAPI {
    private static LabelDetailsAPI mInstance;
    private Context mContext;
    private ContentResolver mContentResolver;

    private LabelDetailsAPI(Context context) {
        mContext = context.getApplicationContext();
        mContentResolver = mContext.getContentResolver();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static LabelDetailsAPI getInstance(Context context) {
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new LabelDetailsAPI(context);
        }
        return mInstance;
    }

    /**
     * All rows in insert order, which CurrentIssueHelper pairs by position with the other tables.
     */
    public Cursor getAllLabelDetails() {
        return mContentResolver.query(TwoWayContentProvider.CONTENT_URI_LABEL_DETAIL, null, null, null, "rowid");
    }

    public void clear() {
        mContentResolver.delete(TwoWayContentProvider.CONTENT_URI_LABEL_DETAIL, null, null);
    }

    public void insertBulkLabelDetail(ContentValues[] values) {
        mContentResolver.bulkInsert(TwoWayContentProvider.CONTENT_URI_LABEL_DETAIL, values);
    }
}
