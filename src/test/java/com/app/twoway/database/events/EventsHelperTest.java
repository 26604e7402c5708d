/*
 * Tests EventsHelper's in-memory lists, unread count and stored rows together. insertEvents writes
 * a response, then tests compare the objects in getEventsList with what getEventById returns.
 * setUp fills the shared drawer list from NavigationItemsHelper with FRAGMENT_EVENTS empty items,
 * so the helper has a slot at FRAGMENT_EVENTS - 1 whose label shows the unread count. The tests
 * cover loading, delete-before-update order, read and unread marks, favourites, RSVP storage, the
 * numeric time range and recurrence.
 */
package com.app.twoway.database.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.twoway.data.NavigationItemsHelper;
import com.app.twoway.object.EventJsonModel;
import com.app.twoway.object.NavigationDrawerItems;
import com.app.twoway.util.NavigationMenuUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsHelperTest {

    private EventsHelper mHelper;
    private ArrayList<NavigationDrawerItems> mDrawer;

    @Before
    public void setUp() {
        EventsHelper.resetInstance();
        mHelper = EventsHelper.getInstance(RuntimeEnvironment.getApplication());
        // The list comes from a singleton shared across tests, so it is cleared before being
        // refilled.
        mDrawer = NavigationItemsHelper.getInstance().getList();
        mDrawer.clear();
        // Without this padding, the index FRAGMENT_EVENTS - 1 that the label checks use would not
        // exist.
        for (int i = 0; i < NavigationMenuUtils.FRAGMENT_EVENTS; i++) {
            mDrawer.add(new NavigationDrawerItems());
        }
    }

    @After
    public void tearDown() {
        // Clears the shared list so the padding does not reach other tests.
        mDrawer.clear();
    }

    /** Seconds of today at 10:00 moved by the given days. */
    private static long at(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTimeInMillis() / 1000;
    }

    private static EventJsonModel.Event event(int id, long timestamp, int readStatus) {
        EventJsonModel.Event event = new EventJsonModel.Event();
        event.id = id;
        event.eventTimestamp = timestamp;
        event.read_status = readStatus;
        event.subject = "event " + id;
        return event;
    }

    private void insert(List<Integer> deleted, EventJsonModel.Event... updated) {
        EventJsonModel.EventResponse response = new EventJsonModel.EventResponse();
        response.data = new EventJsonModel.EventData();
        response.data.events = new EventJsonModel.Events();
        response.data.events.updated = new ArrayList<>(Arrays.asList(updated));
        // Null stays null, so responses with no deleted list are covered too.
        response.data.events.deleted = deleted == null ? null : new ArrayList<>(deleted);
        mHelper.insertEvents(response);
    }

    private static List<Integer> ids(List<? extends EventJsonModel.Event> events) {
        List<Integer> ids = new ArrayList<>();
        for (EventJsonModel.Event event : events) {
            ids.add(event.id);
        }
        return ids;
    }

    /**
     * A fresh helper loads the cache, reports "events", splits past and upcoming and counts unread.
     * A recurrence that can't step forward (a custom interval of 0) stays at its start.
     */
    @Test
    public void loadSplitsPastAndUpcomingAndCountsUnread() throws Exception {
        // Custom recurrence with no custom_recurring_number set, so the interval is 0. Expiry is
        // 30 days away and is not what stops it.
        EventJsonModel.Event stuck = event(6, at(-3), 1);
        stuck.recurring_type = 6;
        stuck.custom_recurring_type = 1;
        stuck.event_expiry_timestamp = at(30);
        // Events 1 and 3 have read_status 0 and make up the unread count of 2. Upcoming expects
        // ascending start with today included (5, 4, 3). Past expects newest first (1 at −2, 6 at
        // −3, 2 at −5).
        insert(null, event(1, at(-2), 0), event(2, at(-5), 1), event(3, at(3), 0), event(4, at(1), 1),
                event(5, at(0), 1), stuck);
        // A second reset makes the new instance load from the database rather than from what
        // insertEvents cached.
        EventsHelper.resetInstance();
        mHelper = EventsHelper.getInstance(RuntimeEnvironment.getApplication());
        final List<String> loaded = new ArrayList<>();
        mHelper.loadData(loaded::add);
        // Polls up to 500 × 10 ms, idling the main looper so the callback can run.
        for (int i = 0; i < 500 && loaded.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Arrays.asList("events"), loaded);
        assertEquals(Arrays.asList(5, 4, 3), ids(mHelper.getUpcomingEvent()));
        assertEquals(Arrays.asList(1, 6, 2), ids(mHelper.getPastEventsList()));
        assertEquals(2, mHelper.getTotalUnreadEventsCount());
        assertEquals(2, mDrawer.get(NavigationMenuUtils.FRAGMENT_EVENTS - 1).getLabel());
    }

    /** An id both deleted and updated in one response ends up present with the updated data. */
    @Test
    public void insertEventsDeletesBeforeUpdating() {
        insert(null, event(1, at(1), 0), event(2, at(2), 0));
        EventJsonModel.Event changed = event(1, at(1), 0);
        changed.subject = "changed";
        // If the update ran before the delete, event 1 would be gone. Instead it remains with the
        // new subject, event 2 is removed, and only one unread event is left.
        insert(Arrays.asList(1, 2), changed);

        assertEquals(Arrays.asList(1), ids(mHelper.getEventsList()));
        assertEquals("changed", mHelper.getEventById(1).subject);
        assertNull(mHelper.getEventById(2));
        assertEquals(1, mDrawer.get(NavigationMenuUtils.FRAGMENT_EVENTS - 1).getLabel());
    }

    @Test
    public void markReadUnreadAndViewedUpdateCountAndDatabase() {
        insert(null, event(1, at(1), 0));
        EventJsonModel.Event cached = mHelper.getEventsList().get(0);
        NavigationDrawerItems eventsItem = mDrawer.get(NavigationMenuUtils.FRAGMENT_EVENTS - 1);
        assertEquals(1, eventsItem.getLabel());

        mHelper.markAsRead(cached, false);
        // Marking the same event read twice leaves the count at 0, not −1.
        mHelper.markAsRead(cached, false);
        assertEquals(0, mHelper.getTotalUnreadEventsCount());
        assertEquals(0, eventsItem.getLabel());
        assertEquals(1, mHelper.getEventById(1).read_status);

        // Marking unread raises the label back to 1 and stores read_status 0.
        mHelper.markAsUnread(cached);
        assertEquals(1, eventsItem.getLabel());
        assertEquals(0, mHelper.getEventById(1).read_status);

        // The object passed here comes from getEventById, yet the cached object also ends with
        // read_status 1.
        mHelper.markEventAsRead(mHelper.getEventById(1), true);
        assertEquals(0, eventsItem.getLabel());
        assertEquals(1, cached.read_status);
        assertEquals(1, mHelper.getEventById(1).read_status);

        mHelper.markAsViewed(cached);
        assertEquals(1, mHelper.getEventById(1).view_status);
    }

    /** Toggling marks a change unsent (1) until all are marked sent (0). */
    @Test
    public void favouritesToggleListAndSend() {
        insert(null, event(1, at(1), 0), event(2, at(2), 0));
        EventJsonModel.Event cached = mHelper.getEventsList().get(0);

        // The first toggle makes event 1 a favourite with sort time 500 and leaves it in the
        // unsent list.
        mHelper.updateFavouriteStatus(cached, 500, 1);
        assertEquals(1, cached.isFavourite);
        assertEquals(Arrays.asList(1), ids(mHelper.getFavouriteEvents()));
        assertEquals(Arrays.asList(1), ids(mHelper.getUnsentFavouriteEvents()));

        // After everything is marked sent, the unsent list is empty and the stored sort time is
        // still 500.
        mHelper.updateAllFavouriteUnsentToSentStatus();
        assertEquals(0, ids(mHelper.getUnsentFavouriteEvents()).size());
        assertEquals(500, mHelper.getFavouriteEvents().get(0).favouriteSortTimestamp);

        // A second toggle turns the favourite off, and the change is unsent again.
        mHelper.updateFavouriteStatus(cached, 600, 1);
        assertEquals(0, cached.isFavourite);
        assertEquals(0, ids(mHelper.getFavouriteEvents()).size());
        assertEquals(Arrays.asList(1), ids(mHelper.getUnsentFavouriteEvents()));

        // Sets event 2 as a favourite by id. The list holds only event 2 because event 1 was
        // turned off.
        mHelper.updateFavouriteData(2, 1, 700);
        assertEquals(Arrays.asList(2), ids(mHelper.getFavouriteEvents()));
    }

    /** An empty status keeps the stored answer and changes only the submit status. */
    @Test
    public void markAsEventAttendStoresRsvp() {
        insert(null, event(1, at(1), 0));
        // The first call stores "going" and the pending status. The second passes an empty answer
        // with "SUBMITTED".
        mHelper.markAsEventAttend(mHelper.getEventById(1), "going", "PENDING AUTO SUBMIT");
        mHelper.markAsEventAttend(mHelper.getEventById(1), "", "SUBMITTED");

        EventJsonModel.Event stored = mHelper.getEventById(1);
        assertEquals("going", stored.rsvp_status);
        assertEquals("SUBMITTED", stored.rsvp_submit_status);
    }

    /** Start times are stored as text but the range compares them as numbers. */
    @Test
    public void getEventsComparesStartNumerically() {
        // As text, "1000" sorts before "900" and "5000" after "6000", so a textual range would
        // miss events 1 and 2. Numerically they fall in 900 to 6000, and 100000 does not.
        insert(null, event(1, 1000, 0), event(2, 5000, 0), event(3, 100000, 0));
        assertEquals(Arrays.asList(1, 2), ids(mHelper.getEvents(900, 6000)));
    }

    @Test
    public void recurringEventMovesToTodaysOccurrence() {
        EventJsonModel.Event daily = event(1, at(-3), 0);
        daily.recurring_type = 1;
        daily.event_expiry_timestamp = at(30);
        // Event 2 starts at 0 and is not recurring, so it must keep that start.
        insert(null, daily, event(2, 0, 0));

        // A range of exactly today's 10:00 finds event 1 only, showing it moved from day −3 to
        // today.
        assertEquals(Arrays.asList(1), ids(mHelper.getEvents(at(0), at(0))));
        assertEquals(at(0), mHelper.getEventById(1).eventTimestamp);
        assertEquals(0, mHelper.getEventById(2).eventTimestamp);
    }
}
