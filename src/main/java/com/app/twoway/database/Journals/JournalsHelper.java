/*
 * Reads cached journals from the content provider into maps keyed by journal id, and writes back a
 * journal's favourite mark. Each public reader builds a SQL selection with its arguments and hands
 * it to the private query method. That method fetches all columns ordered newest first and turns
 * each row into a JournalObject through the cursor reader. One instance is kept per application
 * context.
 */
package com.app.twoway.database.Journals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.app.twoway.database.ParentObJ;
import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.object.JournalsJsonModel;
import com.app.twoway.util.SortedListHashMap;

/**
 * Reads the cached journals and keeps their favourite mark.
 */
public class JournalsHelper {

    /**
     * A row counts as not archived when its archive column is NULL or equals the bound value. The
     * fragment holds one placeholder, so any selection built on it must pass that value first in
     * its arguments.
     */
    private static final String UNARCHIVED = "(" + JournalsTable.COLUMN_IS_ARCHIVE + " IS NULL OR " + JournalsTable.COLUMN_IS_ARCHIVE + " = ?)";

    private static JournalsHelper mHelper;
    private Context mContext;

    private JournalsHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Made again when the application behind the context changes.
     */
    public static JournalsHelper getInstance(Context context) {
        // The stored context is compared by reference, so a different application context replaces
        // the instance.
        if (mHelper == null || mHelper.mContext != context.getApplicationContext()) {
            mHelper = new JournalsHelper(context);
        }
        return mHelper;
    }

    /**
     * Every journal not archived, newest first, keyed by its journal id.
     */
    public SortedListHashMap<Integer, JournalsJsonModel.JournalObject> getmUnArchiveJournals() {
        return query(UNARCHIVED, "0");
    }

    /**
     * The journals not archived that belong to a journal group (journal_group_id > 0).
     */
    public SortedListHashMap<Integer, JournalsJsonModel.JournalObject> getmUnarchiveGroupJournals() {
        // The first "0" fills the archive placeholder and the second fills the group test. For
        // example, a row with a NULL archive value and group id 3 matches, while one with group id
        // 0 does not.
        return query(UNARCHIVED + " AND " + JournalsTable.COLUMN_JOURNAL_GROUP_ID + " > ?", "0", "0");
    }

    /**
     * Null when no journal has this journal id.
     */
    public JournalsJsonModel.JournalObject getJournal(int journalId) {
        SortedListHashMap<Integer, JournalsJsonModel.JournalObject> journals = query(JournalsTable.COLUMN_JOURNAL_ID + " = ?", String.valueOf(journalId));
        return journals.size() > 0 ? journals.get(0) : null;
    }

    /**
     * Toggles the favourite mark of the journal and of its row: 1 becomes 0, anything else 1.
     */
    public void updateFavouriteStatus(ParentObJ journal, long favouriteSortTimestamp) {
        journal.isFavourite = journal.isFavourite == 1 ? 0 : 1;
        // The object is changed before the row, and the update's row count is not read. So the
        // object carries the new mark whether or not a row matched journal.id.
        journal.favouriteSortTimestamp = favouriteSortTimestamp;
        ContentValues values = new ContentValues();
        // Both the mark and its timestamp are written in one update call.
        values.put(JournalsTable.COLUMN_FAVOURITE_STATUS, journal.isFavourite);
        values.put(JournalsTable.COLUMN_FAVOURITE_TIMESTAMP, favouriteSortTimestamp);
        mContext.getContentResolver().update(TwoWayContentProvider.CONTENT_URI_JOURNAL, values,
                JournalsTable.COLUMN_JOURNAL_ID + " = ?", new String[]{String.valueOf(journal.id)});
    }

    private SortedListHashMap<Integer, JournalsJsonModel.JournalObject> query(String selection, String... selectionArgs) {
        SortedListHashMap<Integer, JournalsJsonModel.JournalObject> journals = new SortedListHashMap<>();
        // time_stamp is a text column, so it is ordered as a number.
        Cursor cursor = mContext.getContentResolver().query(TwoWayContentProvider.CONTENT_URI_JOURNAL, null,
                selection, selectionArgs, "CAST(" + JournalsTable.COLUMN_TIME_STAMP + " AS INTEGER) DESC");
        // A null cursor leaves the map empty, so callers get an empty result rather than null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JournalsJsonModel.JournalObject journal = getJournal(cursor);
                // Rows are put in cursor order, newest first.
                journals.put(journal.id, journal);
            }
            cursor.close();
        }
        return journals;
    }

    private JournalsJsonModel.JournalObject getJournal(Cursor cur) {
        JournalsJsonModel.JournalObject journal = new JournalsJsonModel.JournalObject();
        // The query projects every column, so each name read here must exist in the journal table;
        // otherwise getColumnIndexOrThrow throws.
        journal.id = cur.getInt(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_JOURNAL_ID));
        journal.title = cur.getString(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_TITLE));
        journal.description = cur.getString(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_DESC));
        journal.description_notags = cur.getString(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_DESC_WITHOUT_HTML_TAG));
        journal.group_name = cur.getString(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_GROUP_NAME));
        journal.image = cur.getString(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_IMAGE));
        journal.documents = cur.getString(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_DOCUMENT_ATTACHED));
        // The time stamp is stored as text, and getLong has SQLite convert it to a number.
        journal.dateTimeStamp = cur.getLong(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_TIME_STAMP));
        journal.read_status = cur.getInt(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_READ_STATUS));
        // A NULL favourite column reads as 0, so the first toggle of such a journal marks it 1.
        journal.isFavourite = cur.getInt(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_FAVOURITE_STATUS));
        journal.favouriteSortTimestamp = cur.getLong(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_FAVOURITE_TIMESTAMP));
        journal.airline_group_codes = cur.getString(cur.getColumnIndexOrThrow(JournalsTable.COLUMN_AIRLINE_GROUP_CODES));
        return journal;
    }
}
