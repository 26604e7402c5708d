/*
 * Checks TwoWayContentProvider and TwoWayDatabaseHelper through the application's ContentResolver.
 * The broad test finds every public CONTENT_URI_ field by reflection. It then inserts,
 * bulk-inserts, queries, updates and deletes on each, keyed on whatever column comes first in that
 * table, so it needs nothing table-specific. Narrower tests cover URIs ending in an id, the
 * board-and-staff id rule, refusal of an unknown path, and the helper's create and upgrade. The
 * counts of 35 URIs and 35 tables are pinned separately.
 */
package com.app.twoway.database.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoWayContentProviderTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final ContentResolver mResolver = mContext.getContentResolver();

    private static List<Uri> allUris() throws IllegalAccessException {
        List<Uri> uris = new ArrayList<>();
        // getFields returns only public fields. They are static, so field.get takes null as its
        // target.
        for (Field field : TwoWayContentProvider.class.getFields()) {
            if (field.getName().startsWith("CONTENT_URI_")) {
                uris.add((Uri) field.get(null));
            }
        }
        return uris;
    }

    private int count(Uri uri) {
        // Null projection and selection count every row. The cursor is closed before returning.
        Cursor cursor = mResolver.query(uri, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Every URI takes rows by insert (answering with its own path) and bulkInsert, gives them back, updates and deletes them. */
    @Test
    public void everyUriInsertsQueriesUpdatesAndDeletes() throws Exception {
        List<Uri> uris = allUris();
        // Pinning the count makes any URI added or removed show up here.
        assertEquals(35, uris.size());
        for (Uri uri : uris) {
            // An empty query gives the column names, and the first column becomes the key that
            // values 7 to 10 are written to.
            Cursor empty = mResolver.query(uri, null, null, null, null);
            String column = empty.getColumnNames()[0];
            empty.close();
            String where = column + " = ?";

            ContentValues one = new ContentValues();
            one.put(column, 7);
            // The URI returned by insert must start with the table's own path. If the table URI
            // ends in "events", the answer's first segment must be "events".
            assertEquals(uri.getLastPathSegment(), mResolver.insert(uri, one).getPathSegments().get(0));
            ContentValues[] two = {new ContentValues(), new ContentValues()};
            two[0].put(column, 8);
            two[1].put(column, 9);
            assertEquals(uri.toString(), 2, mResolver.bulkInsert(uri, two));

            // Of the rows 7, 8 and 9, only one matches 8, with the projection narrowed to that
            // column.
            Cursor cursor = mResolver.query(uri, new String[]{column}, where, new String[]{"8"}, null);
            assertEquals(uri.toString(), 1, cursor.getCount());
            cursor.close();
            // One row came from insert and two from bulkInsert.
            assertEquals(uri.toString(), 3, count(uri));

            ContentValues changed = new ContentValues();
            changed.put(column, 10);
            // Row 7 becomes 10. Deleting by 10 then proves the update was written, leaving rows 8
            // and 9.
            assertEquals(uri.toString(), 1, mResolver.update(uri, changed, where, new String[]{"7"}));
            assertEquals(uri.toString(), 1, mResolver.delete(uri, where, new String[]{"10"}));
            assertEquals(uri.toString(), 2, count(uri));
        }
    }

    /** A URI ending in an id reads, updates and deletes that row alone. */
    @Test
    public void idUriAddressesOneRow() {
        Uri events = TwoWayContentProvider.CONTENT_URI_EVENTS;
        ContentValues[] rows = {new ContentValues(), new ContentValues()};
        rows[0].put("subject", "first");
        rows[1].put("subject", "second");
        mResolver.bulkInsert(events, rows);
        // Id 1 assumes the events table starts empty, so the first bulk-inserted row gets _id 1.
        Uri first = ContentUris.withAppendedId(events, 1);
        assertEquals(1, count(first));
        ContentValues changed = new ContentValues();
        changed.put("subject", "changed");
        // With no selection, the id in the URI alone picks the row. The final count of 1 shows the
        // second row was untouched.
        assertEquals(1, mResolver.update(first, changed, null, null));
        assertEquals(1, mResolver.delete(first, null, null));
        assertEquals(1, count(events));
    }

    /** Board and staff rows are read by _id but updated and deleted by the server id. */
    @Test
    public void boardAndStaffIdUriAddressesRows() {
        Uri uri = TwoWayContentProvider.CONTENT_URI_BOARD_AND_STAFF;
        ContentValues values = new ContentValues();
        // _id 1 and id 50 differ, so each operation shows which column it keys on.
        values.put("_id", 1);
        values.put("id", 50);
        mResolver.insert(uri, values);

        assertEquals(1, count(ContentUris.withAppendedId(uri, 1)));
        ContentValues changed = new ContentValues();
        changed.put("id", 51);
        // The update finds the row by id 50 and changes it to 51. The delete must then use 51, and
        // the final count of 0 proves it matched.
        assertEquals(1, mResolver.update(ContentUris.withAppendedId(uri, 50), changed, null, null));
        assertEquals(1, mResolver.delete(ContentUris.withAppendedId(uri, 51), null, null));
        assertEquals(0, count(uri));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownUriIsRefused() {
        // A path that matches no table is expected to throw IllegalArgumentException.
        mResolver.query(Uri.parse("content://" + TwoWayContentProvider.AUTHORITY + "/nothing"), null, null, null, null);
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // android_metadata and sqlite_sequence are created by Android and SQLite themselves.
        // Sorting by name makes the two lists comparable with equals.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence') ORDER BY name", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    /** A fresh database has every table; an upgrade from an older version empties and recreates each. */
    @Test
    public void helperCreatesAndUpgradeRecreatesEveryTable() {
        TwoWayDatabaseHelper helper = new TwoWayDatabaseHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> tables = tables(db);
        assertEquals(35, tables.size());
        for (String table : tables) {
            Cursor columns = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            columns.moveToFirst();
            ContentValues values = new ContentValues();
            values.put(columns.getString(1), 1);
            columns.close();
            // insertOrThrow fails the test if a row is refused. A row in every table makes the
            // later empty counts prove the tables were recreated.
            db.insertOrThrow(table, null, values);
        }
        int version = db.getVersion();
        // Storing a lower version and closing makes the next open see an older database, so
        // SQLiteOpenHelper runs the upgrade.
        db.setVersion(version - 1);
        helper.close();

        helper = new TwoWayDatabaseHelper(mContext);
        db = helper.getWritableDatabase();
        // After the upgrade the version is back, the same table names exist, and each table is
        // empty.
        assertEquals(version, db.getVersion());
        assertEquals(tables, tables(db));
        for (String table : tables) {
            Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
            assertEquals(table, 0, cursor.getCount());
            cursor.close();
        }
        helper.close();
    }
}
