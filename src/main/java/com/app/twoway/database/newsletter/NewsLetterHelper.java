/*
 * Turns newsletter rows, read through the content provider, into newsletter objects, and writes
 * back their favourite mark. Every read goes through query, which sends one selection with one
 * argument and orders by time_stamp descending. It then builds each object with
 * getNewsLetter(Cursor) and puts it in the map under its server id. The single instance holds only
 * the application context, so it is rebuilt whenever a call passes a context whose application
 * context differs.
 */
package com.app.twoway.database.newsletter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.ParentObJ;
import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.object.NewsLettersJsonModel;
import com.app.twoway.util.SortedListHashMap;

/**
 * Reads the cached newsletters and keeps their favourite mark.
 */
public class NewsLetterHelper {

    private static NewsLetterHelper mHelper;
    private Context mContext;

    private NewsLetterHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static NewsLetterHelper getInstance(Context context) {
        if (mHelper == null || mHelper.mContext != context.getApplicationContext()) {
            mHelper = new NewsLetterHelper(context);
        }
        return mHelper;
    }

    /**
     * The newsletters not archived, newest first, keyed by their id.
     */
    public SortedListHashMap<Integer, NewsLettersJsonModel.NewsLetter> getmUnArchiveItems() {
        // A row whose is_archive was never set holds NULL, which "= 0" alone would not match, so
        // NULL counts as unarchived too.
        return query("(" + NewsLettersTable.COLUMN_IS_ARCHIVE + " IS NULL OR " + NewsLettersTable.COLUMN_IS_ARCHIVE + " = ?)", "0");
    }

    /**
     * Null when no newsletter has this id.
     */
    public NewsLettersJsonModel.NewsLetter getNewsLetter(int newsLetterId) {
        // Newsletter ids are unique in the table, so at most one row comes back.
        SortedListHashMap<Integer, NewsLettersJsonModel.NewsLetter> items = query(NewsLettersTable.COLUMN_NEWSLETTER_ID + " = ?", String.valueOf(newsLetterId));
        return items.size() > 0 ? items.get(0) : null;
    }

    /**
     * Toggles the favourite mark of the newsletter and of its row: 1 becomes 0, anything else 1.
     */
    public void updateFavouriteStatus(ParentObJ newsLetter, long favouriteSortTimestamp) {
        // Example: isFavourite 1 gives 0, while 0, or any other value such as 2, gives 1. The
        // object is changed first so that the values written below match it.
        newsLetter.isFavourite = newsLetter.isFavourite == 1 ? 0 : 1;
        newsLetter.favouriteSortTimestamp = favouriteSortTimestamp;
        ContentValues values = new ContentValues();
        values.put(NewsLettersTable.COLUMN_FAVOURITE_STATUS, newsLetter.isFavourite);
        values.put(NewsLettersTable.COLUMN_FAVOURITE_TIMESTAMP, favouriteSortTimestamp);
        // Matches on the server id column, not _id. If no row has that id, nothing is written, but
        // the object stays toggled.
        mContext.getContentResolver().update(TwoWayContentProvider.CONTENT_URI_NEWSLETTER, values,
                NewsLettersTable.COLUMN_NEWSLETTER_ID + " = ?", new String[]{String.valueOf(newsLetter.id)});
    }

    private SortedListHashMap<Integer, NewsLettersJsonModel.NewsLetter> query(String selection, String selectionArg) {
        SortedListHashMap<Integer, NewsLettersJsonModel.NewsLetter> items = new SortedListHashMap<>();
        // The argument array always holds exactly one value, so every selection passed in must
        // contain exactly one placeholder.
        Cursor cursor = mContext.getContentResolver().query(TwoWayContentProvider.CONTENT_URI_NEWSLETTER, null,
                selection, new String[]{selectionArg}, NewsLettersTable.COLUMN_TIME_STAMP + " DESC");
        // A null cursor yields an empty map rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NewsLettersJsonModel.NewsLetter newsLetter = getNewsLetter(cursor);
                items.put(newsLetter.id, newsLetter);
            }
            // The objects are copied out of the cursor before it is closed, so callers never see
            // the cursor.
            cursor.close();
        }
        return items;
    }

    private NewsLettersJsonModel.NewsLetter getNewsLetter(Cursor cur) {
        NewsLettersJsonModel.NewsLetter newsLetter = new NewsLettersJsonModel.NewsLetter();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
        // removing any of these columns from the table breaks every read.
        newsLetter.id = cur.getInt(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_NEWSLETTER_ID));
        newsLetter.title = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_TITLE));
        newsLetter.description = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_DESC));
        newsLetter.description_notags = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_DESC_WITHOUT_HTML_TAG));
        newsLetter.issue_highlights = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_ISSUE_HIGHLIGHTS));
        newsLetter.image = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_IMAGE));
        newsLetter.documents = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_DOCUMENT_ATTACHED));
        newsLetter.dateTimeStamp = cur.getLong(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_TIME_STAMP));
        newsLetter.read_status = cur.getInt(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_READ_STATUS));
        // label_details is written into, not assigned, so it must already exist on a newly made
        // NewsLetter.
        newsLetter.label_details.label_name = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_LABEL_NAME));
        newsLetter.label_details.color_code = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_LABEL_COLOR_CODE));
        newsLetter.isFavourite = cur.getInt(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_FAVOURITE_STATUS));
        newsLetter.favouriteSortTimestamp = cur.getLong(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_FAVOURITE_TIMESTAMP));
        newsLetter.airline_group_codes = cur.getString(cur.getColumnIndexOrThrow(NewsLettersTable.COLUMN_AIRLINE_GROUP_CODES));
        return newsLetter;
    }
}
