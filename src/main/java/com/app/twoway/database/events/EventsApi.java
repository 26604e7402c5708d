package com.app.twoway.database.events;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.contentprovider.TwoWayContentProvider;

/**
 * Reads and writes the Events table through the content provider. Events are addressed by their
 * server id, event_id.
 */
public class EventsApi {
    private static EventsApi mInstance;
    private Context mContext;
    private ContentResolver mContentResolver;

    private EventsApi(Context context) {
        mContext = context.getApplicationContext();
        mContentResolver = mContext.getContentResolver();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static EventsApi getInstance(Context context) {
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new EventsApi(context);
        }
        return mInstance;
    }

    private Cursor query(String selection, String[] selectionArgs) {
        return mContentResolver.query(TwoWayContentProvider.CONTENT_URI_EVENTS, null, selection, selectionArgs, null);
    }

    public Cursor getAllEvents() {
        return query(null, null);
    }

    /**
     * Only events with a recurrence type. An event without one would never advance, so the
     * helper's stepping loop would not end on it.
     */
    public Cursor getAllRecurringEvents() {
        return query(EventsTable.COLUMN_EVENT_RECURRING_TYPE + " > ?", new String[]{"0"});
    }

    /**
     * Events starting within startTimeStamp and endTimeStamp, both included. The start is kept as
     * text, so it is compared as a number.
     */
    public Cursor getEvents(long startTimeStamp, long endTimeStamp) {
        return query("CAST(" + EventsTable.COLUMN_TIME_STAMP + " AS INTEGER) BETWEEN ? AND ?",
                new String[]{String.valueOf(startTimeStamp), String.valueOf(endTimeStamp)});
    }

    public Cursor getAllFavouriteEvents() {
        return query(EventsTable.COLUMN_FAVOURITE_STATUS + " = ?", new String[]{"1"});
    }

    /**
     * A favourite change not yet sent to the server has favourite_sent_status 1; sent is 0.
     */
    public Cursor getAllUnsentFavouriteEvents() {
        return query(EventsTable.COLUMN_FAVOURITE_SENT_STATUS + " = ?", new String[]{"1"});
    }

    public Cursor getEventById(int eventId) {
        return query(EventsTable.COLUMN_EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});
    }

    public int updateEvent(ContentValues values, int eventId) {
        return mContentResolver.update(TwoWayContentProvider.CONTENT_URI_EVENTS, values,
                EventsTable.COLUMN_EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});
    }

    public int updateAllFavouriteUnsentToSentStatus(ContentValues values) {
        return mContentResolver.update(TwoWayContentProvider.CONTENT_URI_EVENTS, values,
                EventsTable.COLUMN_FAVOURITE_SENT_STATUS + " = ?", new String[]{"1"});
    }

    public int deleteEvent(int eventId) {
        return mContentResolver.delete(TwoWayContentProvider.CONTENT_URI_EVENTS,
                EventsTable.COLUMN_EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});
    }

    public int insertBulkEvents(ContentValues[] values) {
        return mContentResolver.bulkInsert(TwoWayContentProvider.CONTENT_URI_EVENTS, values);
    }
}
