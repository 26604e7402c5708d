/*
 * Exercises CurrentIssueHelper on the Robolectric application's database. Each test writes a
 * CurrentIssuesResponse with insertData, then reads it back through the asynchronous loadData,
 * which load() drives by idling the main looper until the callback fires. The first test routes
 * queries through RecordingProvider and turns journals off through NavigationMenuUtils, so it can
 * check both the filtering and that every cursor is closed. The second test checks where recurring
 * items land after loading.
 */
package com.app.twoway.database.CurrentIssue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.app.twoway.database.ParentObJ;
import com.app.twoway.database.contentprovider.TwoWayContentProvider;
import com.app.twoway.object.JsonModels;
import com.app.twoway.util.NavigationMenuUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CurrentIssueHelperTest {

    private CurrentIssueHelper mHelper;

    @Before
    public void setUp() {
        // Resetting before getInstance gives each test a new singleton bound to this run's
        // application, with nothing cached from an earlier test.
        CurrentIssueHelper.resetInstance();
        mHelper = CurrentIssueHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // FRAGMENT_JOURNALS_STATUS is a static shared by all tests, so the false set by the first
        // test would otherwise keep filtering items in later ones.
        NavigationMenuUtils.FRAGMENT_JOURNALS_STATUS = true;
    }

    /**
     * Every field derives from id, so an assertion can tell which item a field came from: id 4
     * gives issue_data id 104 and "label 4". The title is padded with spaces, and the load is
     * expected to return "item 1" trimmed.
     */
    private static JsonModels.CurrentIssueObj item(int id, int ntype) {
        JsonModels.CurrentIssueObj obj = new JsonModels.CurrentIssueObj();
        obj.id = id;
        obj.ntype = ntype;
        obj.title = " item " + id + " ";
        obj.issue_data = new ParentObJ();
        obj.issue_data.id = 100 + id;
        obj.issue_data.title = "data " + id;
        obj.issue_data.label_details.label_name = "label " + id;
        return obj;
    }

    private static JsonModels.CurrentIssuesResponse response(JsonModels.CurrentIssueObj... items) {
        JsonModels.CurrentIssuesResponse response = new JsonModels.CurrentIssuesResponse();
        response.data = new JsonModels.CurrentIssuesData();
        // The varargs are copied into an ArrayList because Arrays.asList gives a fixed-size list.
        response.data.current_issues = new ArrayList<>(Arrays.asList(items));
        return response;
    }

    private ArrayList<JsonModels.CurrentIssueObj> load() throws InterruptedException {
        // The one-slot list carries the callback's result out of the lambda, which can only
        // capture an effectively final local.
        final ArrayList<ArrayList<JsonModels.CurrentIssueObj>> result = new ArrayList<>();
        mHelper.loadData(result::add);
        // Up to 500 rounds of 10 ms, about 5 s in all, each idling the main looper so a callback
        // posted there can run.
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one result means the callback fired once by the time the loop stopped.
        assertEquals(1, result.size());
        return result.get(0);
    }

    /** Seconds of today at 10:00 moved by the given days, then months, then years. */
    private static long at(int days, int months, int years) {
        Calendar calendar = Calendar.getInstance();
        // Fixing the time at 10:00:00.000 makes two calls on the same day return the same second,
        // so expected and loaded timestamps can be compared exactly.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The order matters: at(1 - dayOfMonth, -2, 0) on 15 March first steps back 14 days to 1
        // March, then two months, giving 1 January at 10:00.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.YEAR, years);
        // Milliseconds are divided down to epoch seconds, the unit of the event timestamps.
        return calendar.getTimeInMillis() / 1000;
    }

    /** The provider that the manifest names, keeping each cursor that it hands out. */
    public static class RecordingProvider extends TwoWayContentProvider {
        /**
         * Static, so the test can read the cursors without a handle on the provider instance
         * Robolectric creates.
         */
        static final List<Cursor> sCursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Each cursor is kept so the test can check after the load that it was closed.
            sCursors.add(cursor);
            return cursor;
        }
    }

    /**
     * Turned-off sections are dropped, the rest come back paired by position, booleans intact, and
     * every cursor read is closed.
     */
    @Test
    public void insertThenLoadFiltersSectionsAndPairsRows() throws Exception {
        // Registering under AUTHORITY before any helper call sends the helper's queries through
        // RecordingProvider.
        Robolectric.setupContentProvider(RecordingProvider.class, TwoWayContentProvider.AUTHORITY);
        NavigationMenuUtils.FRAGMENT_JOURNALS_STATUS = false;
        JsonModels.CurrentIssueObj newsletter = item(1, 1);
        newsletter.issue_data.isArchive = true;
        newsletter.issue_data.isChecked = true;
        newsletter.issue_data.isPast = true;
        // The ntypes are 1, 3, 3 and 2. With journals off, only items 1 and 4 are expected back,
        // in that order.
        mHelper.insertData(response(newsletter, item(2, 3), item(3, 3), item(4, 2)));

        ArrayList<JsonModels.CurrentIssueObj> list = load();
        assertEquals(2, list.size());
        assertEquals("item 1", list.get(0).title);
        assertEquals("data 1", list.get(0).issue_data.title);
        assertEquals("label 1", list.get(0).issue_data.label_details.label_name);
        assertTrue(list.get(0).issue_data.isArchive);
        assertTrue(list.get(0).issue_data.isChecked);
        assertTrue(list.get(0).issue_data.isPast);
        // Checking id 4 against issue_data id 104 shows each row was paired with its own issue
        // data, not a neighbour's.
        assertEquals(4, list.get(1).id);
        assertEquals(104, list.get(1).issue_data.id);
        assertEquals("label 4", list.get(1).issue_data.label_details.label_name);
        assertFalse(list.get(1).issue_data.isArchive);
        // One load is expected to make exactly four queries. Each cursor must be closed by the
        // time the callback has run.
        assertEquals(4, RecordingProvider.sCursors.size());
        for (Cursor cursor : RecordingProvider.sCursors) {
            assertTrue(cursor.isClosed());
        }
    }

    /**
     * Builds an ntype 2 item lasting one hour (end = start + 3600), so the test can check that the
     * end moves by the same amount as the start.
     */
    private static JsonModels.CurrentIssueObj recurring(int id, int type, int customType, int customNumber,
                                                        long start, long expiry) {
        JsonModels.CurrentIssueObj obj = item(id, 2);
        obj.issue_data.recurring_type = type;
        obj.issue_data.custom_recurring_type = customType;
        obj.issue_data.custom_recurring_number = customNumber;
        obj.issue_data.eventTimestamp = start;
        obj.issue_data.eventEndTimestamp = start + 3600;
        obj.issue_data.event_expiry_timestamp = expiry;
        return obj;
    }

    /**
     * Each recurrence kind moves to its first occurrence from today on, but never past expiry; one
     * that can't step forward (a custom interval of 0) stays at its start.
     */
    @Test
    public void loadMovesRecurringItemsToNextOccurrence() throws Exception {
        Calendar today = Calendar.getInstance();
        // On the 1st of a month, today itself is the next monthly occurrence; on any other day it
        // is the 1st of next month. Example: on 15 March, monthStart is 1 January and the expected
        // value is 1 April.
        boolean firstOfMonth = today.get(Calendar.DAY_OF_MONTH) == 1;
        boolean firstOfYear = firstOfMonth && today.get(Calendar.MONTH) == Calendar.JANUARY;
        int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        int dayOfYear = today.get(Calendar.DAY_OF_YEAR);
        long monthStart = at(1 - dayOfMonth, -2, 0);
        long yearStart = at(1 - dayOfYear, 0, -2);
        // Five years ahead, so expiry stops none of the items that use it.
        long far = at(0, 0, 5);
        mHelper.insertData(response(
                recurring(1, 1, 0, 0, at(-3, 0, 0), far),
                recurring(2, 2, 0, 0, at(-8, 0, 0), far),
                recurring(3, 3, 0, 0, at(-15, 0, 0), far),
                recurring(4, 4, 0, 0, monthStart, far),
                recurring(5, 5, 0, 0, yearStart, far),
                recurring(6, 6, 1, 3, at(-7, 0, 0), far),
                recurring(7, 6, 2, 2, at(-15, 0, 0), far),
                recurring(8, 1, 0, 0, at(-5, 0, 0), at(-3, 0, 0)),
                recurring(9, 6, 1, 0, at(-3, 0, 0), far)));

        // These follow from the starts. Item 2 at day −8 in 7-day steps reaches −1, then 6. Item 3
        // at −15 in 14-day steps reaches 13. Item 6 at −7 in 3-day steps reaches 2. Item 8 stops
        // at its expiry, day −3, and item 9 keeps its start.
        long[] expected = {
                at(0, 0, 0), at(6, 0, 0), at(13, 0, 0),
                at(1 - dayOfMonth, firstOfMonth ? 0 : 1, 0),
                at(1 - dayOfYear, 0, firstOfYear ? 0 : 1),
                at(2, 0, 0), at(13, 0, 0), at(-3, 0, 0), at(-3, 0, 0)};
        ArrayList<JsonModels.CurrentIssueObj> list = load();
        for (int i = 0; i < expected.length; i++) {
            // The message names the item so a failure points at it. The end must move with the
            // start.
            assertEquals("item " + (i + 1), expected[i], list.get(i).issue_data.eventTimestamp);
            assertEquals("item " + (i + 1), expected[i] + 3600, list.get(i).issue_data.eventEndTimestamp);
        }
    }
}
