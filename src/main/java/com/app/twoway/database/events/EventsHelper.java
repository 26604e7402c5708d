package com.app.twoway.database.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.app.twoway.data.AppConstant;
import com.app.twoway.data.AppPreference;
import com.app.twoway.data.NavigationItemsHelper;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.listener.OnDataLoadListener;
import com.app.twoway.network.api.AppRequest;
import com.app.twoway.network.api.BaseTask;
import com.app.twoway.network.api.RequestApi;
import com.app.twoway.object.EventJsonModel;
import com.app.twoway.util.NavigationMenuUtils;
import com.app.twoway.util.TimeUtils;
import com.app.twoway.util.UtilityFunctions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public class EventsHelper implements AppConstant, AppRequest {

	private EventsApi eventsApi;
	private static EventsHelper mHelper;
	private ArrayList<EventJsonModel.Event> eventsList;
	private ArrayList<EventJsonModel.Event> upcomingEvent;
	private ArrayList<EventJsonModel.Event> pastEventsList;
	private int mLastTimeStamp = 0, mLeastTimeStamp = 0;
	private OnDataLoadListener mListener;
	private int mTotalUnread = 0;
	private Context mContext;
	public HashMap<Integer, String> offlineSubmittedEventStatusList;

	public EventsHelper(Context context) {
		eventsApi = EventsApi.getInstance(context);
		eventsList = new ArrayList<EventJsonModel.Event>();
		pastEventsList = new ArrayList<EventJsonModel.Event>();
		upcomingEvent = new ArrayList<EventJsonModel.Event>();
		mContext = context;
	}

	/**
	 * The first caller's context is kept for the life of the instance. resetInstance makes the
	 * next call start with an empty cache.
	 */
	public static EventsHelper getInstance(Context context) {
		if (mHelper == null) {
			mHelper = new EventsHelper(context);
		}
		return mHelper;
	}

	public static void resetInstance() {
		mHelper = null;
	}

	public int getTotalUnreadEventsCount() {
		return mTotalUnread;
	}

	public void loadData(final OnDataLoadListener listener) {
		this.mListener = listener;
		new getDataTask().execute();
	}

	/**
	 * This is "0" until an event has been loaded or inserted.
	 */
	public String getLastTimeStamp() {
		return mLastTimeStamp + "";
	}

	public String getmLeastTimeStamp() {
		return String.valueOf(mLeastTimeStamp);
	}

	public ArrayList<EventJsonModel.Event> getEventsList() {
		return eventsList;
	}

	public ArrayList<EventJsonModel.Event> getPastEventsList() {
		return pastEventsList;
	}

	/**
	 * Both partitions are rebuilt from the cache on each call and keep its sorted order.
	 * getPastEventsList reflects only the last call to this method.
	 */
	public synchronized ArrayList<EventJsonModel.Event> getUpcomingEvent() {
		pastEventsList.clear();
		upcomingEvent.clear();
		for (EventJsonModel.Event event : eventsList) {
			if (event.isPast) {
				pastEventsList.add(event);
			} else {
				upcomingEvent.add(event);
			}
		}
		return upcomingEvent;
	}

	public void markEventAsRead(ParentObJ event, boolean makeChangeInLocal) {
		// The guard keeps the counter from dropping twice for the same event.
		if (event.read_status == 0) {
			mTotalUnread--;
			setEventsUnreadCount();
			// The passed object is changed only when makeChangeInLocal is false. The cached copy
			// is updated by updateEventList either way.
			if (!makeChangeInLocal)
				event.read_status = 1;
			ContentValues values = new ContentValues();
			values.put("read_status", "1");
			eventsApi.updateEvent(values, event.id);
			updateEventList(event.id, true);
		}
	}

	public void markAsRead(EventJsonModel.Event event, boolean makeChangeInLocal) {
		if (event.read_status == 0) {
			mTotalUnread--;
			setEventsUnreadCount();
			if (!makeChangeInLocal)
				event.read_status = 1;
			ContentValues values = new ContentValues();
			values.put("read_status", "1");
			eventsApi.updateEvent(values, event.id);
			updateEventList(event.id, true);
		}
	}

	public void markAsViewed(EventJsonModel.Event event) {
		if (event != null) {
			ContentValues values = new ContentValues();
			values.put("view_status", 1);
			eventsApi.updateEvent(values, event.id);
		}
	}

	/**
	 * This changes only the database. Cached events keep their old favourite fields until the next
	 * load.
	 */
	public void updateFavouriteData(final int eventId, final int favouriteStatus, final long favouriteSortTimestamp) {
		ContentValues values = new ContentValues();
		values.put("favourite_status", favouriteStatus);
		values.put("favourite_timestamp", favouriteSortTimestamp);
		eventsApi.updateEvent(values, eventId);
	}

	public void updateFavouriteStatus(EventJsonModel.Event event, long favouriteSortTimestamp, int favouriteSentStatus) {
		if (event != null) {
			// This is a toggle: 1 becomes 0, and any other value becomes 1.
			int favouriteStatus = event.isFavourite == 1 ? 0 : 1;
			event.isFavourite = favouriteStatus;
			event.favouriteSortTimestamp = favouriteSortTimestamp;
			event.favouriteSentStatus = favouriteSentStatus;
			ContentValues values = new ContentValues();
			values.put("favourite_status", favouriteStatus);
			values.put("favourite_timestamp", favouriteSortTimestamp);
			values.put("favourite_sent_status", favouriteSentStatus);
			eventsApi.updateEvent(values, event.id);
			// The cached entry may be a different object from the one passed in, so it is updated
			// separately.
			updateEventObject(event.id, favouriteStatus, favouriteSortTimestamp, favouriteSentStatus);
		}
	}

	private synchronized void updateEventObject(int eventId, int favouriteStatus, long favouriteSortTimestamp, int favouriteSentStatus) {
		for (EventJsonModel.Event event : getEventsList()) {
			if (event.id == eventId) {
				event.isFavourite = favouriteStatus;
				event.favouriteSortTimestamp = favouriteSortTimestamp;
				event.favouriteSentStatus = favouriteSentStatus;
				break;
			}
		}
	}

	public void updateFavouriteSentStatus(EventJsonModel.Event event, int favouriteSentStatus) {
		if (event != null) {
			ContentValues values = new ContentValues();
			values.put("favourite_sent_status", favouriteSentStatus);
			eventsApi.updateEvent(values, event.id);
		}
	}

	public void updateAllFavouriteUnsentToSentStatus() {
		ContentValues values = new ContentValues();
		values.put("favourite_sent_status", 0);
		eventsApi.updateAllFavouriteUnsentToSentStatus(values);
	}

	public void markAsEventAttend(ParentObJ event, String attendStaus, String rsvp_submit_status) {
		ContentValues values = new ContentValues();

		// An empty status leaves the stored rsvp_status unchanged. The cache is not touched.
		if (!TextUtils.isEmpty(attendStaus))
			values.put("rsvp_status", attendStaus);

		values.put("rsvp_submit_status", rsvp_submit_status);

		eventsApi.updateEvent(values, event.id);

	}

	public void markAsUnread(EventJsonModel.Event event) {
		// This only acts on events currently marked read, so the counter rises once per event.
		if (event.read_status == 1) {
			mTotalUnread++;
			setEventsUnreadCount();
			event.read_status = 0;
			ContentValues values = new ContentValues();
			values.put("read_status", "0");
			eventsApi.updateEvent(values, event.id);
			updateEventList(event.id, false);
		}
	}

	private synchronized void updateEventList(int eventId, boolean readStatus) {
		for (EventJsonModel.Event event : getEventsList()) {
			if (event.id == eventId) {
				event.read_status = (readStatus ? 1 : 0);
				break;
			}
		}
	}

	public void insertEvents(EventJsonModel.EventResponse response) {

		if (response == null || response.data == null || response.data.events == null)
			return;
		// Deletions run before updates, so an id listed in both ends up present with the updated
		// data.
		if (response.data.events.deleted != null && response.data.events.deleted.size() > 0) {
			deleteEvents(response.data.events.deleted);
		}
		if (response.data.events.updated != null && response.data.events.updated.size() > 0) {
			insertBulkEvents(response.data.events.updated);
		}
		// Sorting marks past events and recounts unread before the drawer label is refreshed.
		sortList();
		setEventsUnreadCount();
	}

	public synchronized int insertEvents(EventJsonModel.Events events) {

		int count = 0;
		if (events != null) {
			if (events.deleted != null && events.deleted.size() > 0) {
				count = deleteEvents(events.deleted);
			}
			if (events.updated != null && events.updated.size() > 0) {
				insertBulkEvents(events.updated);
			}
			sortList();
			setEventsUnreadCount();
		}
		// The result is 1 only when some row was deleted. Inserts alone give 0.
		return count > 0 ? 1 : 0;

	}

	private synchronized int deleteEvents(ArrayList<Integer> deleted) {
		int count = 0;
		for (int i = 0; i < deleted.size(); i++) {
			count = count + eventsApi.deleteEvent(deleted.get(i));
			for (int j = 0; j < eventsList.size(); j++) {
				if (eventsList.get(j).id == deleted.get(i)) {
					// This drops unread for every cached match regardless of read status. The
					// sortList call that follows recomputes the count anyway.
					mTotalUnread--;
					eventsList.remove(j);
					j = j - 1;
				}
			}
		}
		return count > 0 ? 1 : 0;
	}

	private synchronized void insertBulkEvents(ArrayList<EventJsonModel.Event> updated) {
		ContentValues[] values = new ContentValues[updated.size()];
		for (int index = 0; index < updated.size(); index++) {
			EventJsonModel.Event event = updated.get(index);
			// Any cached copy with the same id is removed first, so the added event replaces it
			// instead of duplicating it. Stepping j back re-checks the slot that shifted down.
			for (int j = 0; j < eventsList.size(); j++) {
				if (eventsList.get(j).id == event.id) {
					eventsList.remove(j);
					j = j - 1;
				}
			}
			values[index] = new ContentValues();
			values[index].put("event_id", event.id);
			values[index].put("admin_id", event.admin_id);
			values[index].put("subject", event.subject);
			values[index].put("created_on", event.created_on);
			values[index].put("event_date_time", event.event_datetime);
			values[index].put("desc", event.description);
			values[index].put("is_event_deleted", event.is_deleted);
			values[index].put("location", event.location);
			values[index].put("event_time_stamp", event.eventTimestamp);
			values[index].put("event_end_time_stamp", event.eventEndTimestamp);
			values[index].put("updated_on", event.updated_on);
			values[index].put("status", event.status);
			values[index].put("read_status", event.read_status);
			values[index].put("view_status", event.view_status);
			values[index].put("image", event.image);
			values[index].put("rsvp", event.rsvp);
			values[index].put("rsvp_status", event.rsvp_status);
			values[index].put("rsvp_submit_status", event.rsvp_submit_status);
			values[index].put("attached_document", event.documents);
			values[index].put("event_type", event.event_type);
			values[index].put("event_recurring_type", event.recurring_type);
			values[index].put("custom_recurring_number", event.custom_recurring_number);
			values[index].put("custom_recurring_type", event.custom_recurring_type);
			values[index].put("event_expiry_timestamp", event.event_expiry_timestamp);
			// The recurrence base is seeded from the first occurrence sent by the server, and
			// later recalculations advance from it.
			values[index].put("event_recurring_start_timestamp", event.eventTimestamp);
			values[index].put("event_recurring_end_timestamp", event.eventEndTimestamp);
			values[index].put("favourite_status", event.isFavourite);
			values[index].put("favourite_timestamp", event.favouriteSortTimestamp);
			values[index].put("favourite_sent_status", event.favouriteSentStatus);
			values[index].put("airline_group_codes", event.airline_group_codes);
			eventsList.add(event);
			int eventUpdatedTimestamp;
			try {
				eventUpdatedTimestamp = event.updated_on;
			}
			catch (NumberFormatException e) {
				eventUpdatedTimestamp = 0;
				e.printStackTrace();
			}
			if (eventUpdatedTimestamp > mLastTimeStamp) {
				mLastTimeStamp = eventUpdatedTimestamp;
			}
			// Zero means no lower bound yet, so the first value is taken as is.
			if (mLeastTimeStamp > eventUpdatedTimestamp || mLeastTimeStamp == 0) {
				mLeastTimeStamp = eventUpdatedTimestamp;
			}

		}
		// All rows go to the database in one call after the cache is updated. The array has
		// exactly one entry per updated event.
		eventsApi.insertBulkEvents(values);
	}

	private synchronized void getDataFromDatabase() {
		// Empty the list
		eventsList.clear();
		Cursor cursor = eventsApi.getAllEvents();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				eventsList.add(getEvent(cursor));
				cursor.moveToNext();
			}
			cursor.close();
		}
	}

	private class CompareEvents implements Comparator<EventJsonModel.Event> {

		@Override
		public int compare(EventJsonModel.Event lhs, EventJsonModel.Event rhs) {
			long lhsTimestamp = lhs.eventTimestamp;
			long rhsTimestamp = rhs.eventTimestamp;

			if (rhsTimestamp < lhsTimestamp)
				return 1;
			else if (rhsTimestamp > lhsTimestamp)
				return -1;

			return 0;
		}

	}

	private synchronized void sortList() {
		try {
			mTotalUnread = 0;
			Collections.sort(eventsList, new CompareEvents());
			long currentLocalTime = TimeUtils.getCurrentLocalTimeInSeconds();
			ArrayList<EventJsonModel.Event> tempExpiredEvents = new ArrayList<EventJsonModel.Event>();
			// Move events that started before today to the end of the list, marked as past
			for (int index = 0; index < eventsList.size(); index++) {
				// This always reads element 0: a removal resets index to -1, so the next pass
				// removes the new head again. The loop ends at the first event on or after today's
				// start, because the list is sorted ascending.
				long eventTimestamp = eventsList.get(0).eventTimestamp;

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());
				int hours = cal.get(Calendar.HOUR_OF_DAY);
				int minutes = cal.get(Calendar.MINUTE);
				int seconds = cal.get(Calendar.SECOND);
				// This is the number of seconds since local midnight, so the threshold below is
				// the start of today. At 14:30:15 it gives (14*60+30)*60+15 = 52215.
				long secondsToSubtract = ((((hours * 60L) + minutes) * 60) + seconds);

				if (eventTimestamp < (currentLocalTime - secondsToSubtract)) {
					EventJsonModel.Event event = eventsList.remove(index);
					event.isPast = true;
					// Inserting at position 0 reverses the order, so past events are appended
					// latest-first after the upcoming ones, which stay earliest-first.
					tempExpiredEvents.add(0, event);
					index = -1;
				}
				else
					break;
			}

			for (int index = 0; index < tempExpiredEvents.size(); index++) {
				eventsList.add(tempExpiredEvents.get(index));
			}

			// The unread count is rebuilt from scratch on every sort. Earlier increments and
			// decrements elsewhere only hold until the next sort.
			for (int index = 0; index < eventsList.size(); index++) {
				if (eventsList.get(index).read_status == 0) {
					mTotalUnread++;
				}
			}

		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	private String getDate(long milliSeconds) {
		Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
		calendar.setTimeInMillis(milliSeconds * 1000);
		return DateFormat.format("dd-MM-yyyy", calendar).toString();
	}

	private String currentDate() {
		Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
		calendar.getTimeInMillis();
		return DateFormat.format("dd-MM-yyyy", calendar).toString();
	}

	private class getDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {

			// Recurrence times are advanced before rows are read, so the loaded events and the
			// past/upcoming split use current occurrences.
			calculateNextEventForRecurringEvents();
			getDataFromDatabase();
			sortList();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the main thread after the background load, where the drawer label and
			// listener are updated.
			setEventsUnreadCount();
			if (mListener != null) {
				mListener.onDataLoaded("events");
			}
		}

	}

	private ArrayList<EventJsonModel.Event> getRecurringEvents() {
		ArrayList<EventJsonModel.Event> recurringEventList = new ArrayList<EventJsonModel.Event>();

		Cursor cursor = eventsApi.getAllRecurringEvents();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				recurringEventList.add(getEvent(cursor));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return recurringEventList;
	}

	private synchronized void calculateNextEventForRecurringEvents() {

		ArrayList<EventJsonModel.Event> recurringEventList = getRecurringEvents();

		for (int i = 0; i < recurringEventList.size(); i++) {
			EventJsonModel.Event event = recurringEventList.get(i);

			if (event == null)
				continue;

			long currentTimestamp = TimeUtils.getCurrentTimeInSecondsAtDayStart();

			long startTimeStamp = event.event_recurring_start_timestamp;
			long endTimeStamp = event.event_recurring_end_timestamp;

			// This steps from the stored recurrence start on every call, not from the last
			// computed occurrence. It stops at the first occurrence at or after today's start. For
			// a daily event that started Monday 09:00, a Thursday call lands on Thursday 09:00.
			while (startTimeStamp < currentTimestamp) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(startTimeStamp * 1000);

				Calendar endCal = Calendar.getInstance();
				endCal.setTimeInMillis(endTimeStamp * 1000);

				switch (event.recurring_type) {

					// Daily
					case 1:
						// Each step adds to the previous result. A clamped month-end date stays
						// clamped: Jan 31 gives Feb 28, then Mar 28.
						calendar.add(Calendar.DATE, 1);
						// The end time only moves when the event has one, so the occurrence keeps
						// its duration.
						if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
							endCal.add(Calendar.DATE, 1);
						}
						break;

					// weekly
					case 2:
						calendar.add(Calendar.WEEK_OF_YEAR, 1);
						if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
							endCal.add(Calendar.WEEK_OF_YEAR, 1);
						}
						break;

					// bi-weekly
					case 3:
						calendar.add(Calendar.DATE, 14);
						if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
							endCal.add(Calendar.DATE, 14);
						}
						break;

					// monthly
					case 4:
						calendar.add(Calendar.MONTH, 1);
						if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
							endCal.add(Calendar.MONTH, 1);
						}
						break;

					// annually
					case 5:
						calendar.add(Calendar.YEAR, 1);
						if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
							endCal.add(Calendar.YEAR, 1);
						}
						break;

					// custom
					case 6:
						switch (event.custom_recurring_type) {
							case 1:
								calendar.add(Calendar.DATE, event.custom_recurring_number);
								if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
									endCal.add(Calendar.DATE, event.custom_recurring_number);
								}
								break;

							case 2:
								calendar.add(Calendar.WEEK_OF_YEAR, event.custom_recurring_number);
								if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
									endCal.add(Calendar.WEEK_OF_YEAR, event.custom_recurring_number);
								}
								break;

							case 3:
								calendar.add(Calendar.MONTH, event.custom_recurring_number);
								if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
									endCal.add(Calendar.MONTH, event.custom_recurring_number);
								}
								break;

							case 4:
								calendar.add(Calendar.YEAR, event.custom_recurring_number);
								if (UtilityFunctions.hasEventEndTime(endTimeStamp)) {
									endCal.add(Calendar.YEAR, event.custom_recurring_number);
								}
								break;
						}
						break;
				}

				// An occurrence past the expiry is never stored. The last occurrence at or before
				// expiry is kept instead. A step that doesn't move forward (an unknown type or an
				// interval of 0) ends the loop too.
				if ((calendar.getTimeInMillis() / 1000) > event.event_expiry_timestamp
						|| (calendar.getTimeInMillis() / 1000) <= startTimeStamp) {
					break;
				}

				startTimeStamp = calendar.getTimeInMillis() / 1000;
				endTimeStamp = endCal.getTimeInMillis() / 1000;
			}

			// This is written even when the loop never advanced, so the stored occurrence resets
			// to the recurrence start.
			ContentValues values = new ContentValues();
			values.put("event_time_stamp", startTimeStamp);
			values.put("event_end_time_stamp", endTimeStamp);
			eventsApi.updateEvent(values, event.id);

		}
	}

	public ArrayList<EventJsonModel.Event> getEvents(long startTimeStamp, long endTimeStamp) {

		// Occurrence times are brought up to date first so the range query matches today's
		// occurrences.
		calculateNextEventForRecurringEvents();

		Cursor cursor = eventsApi.getEvents(startTimeStamp, endTimeStamp);
		ArrayList<EventJsonModel.Event> eventsList = new ArrayList<EventJsonModel.Event>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				eventsList.add(getEvent(cursor));
				cursor.moveToNext();
			}
			cursor.close();
		}

		return eventsList;
	}

	public ArrayList<EventJsonModel.Event> getFavouriteEvents() {

		calculateNextEventForRecurringEvents();

		Cursor cursor = eventsApi.getAllFavouriteEvents();
		ArrayList<EventJsonModel.Event> favouriteEventsList = new ArrayList<EventJsonModel.Event>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				favouriteEventsList.add(getEvent(cursor));
				cursor.moveToNext();
			}
			cursor.close();
		}

		return favouriteEventsList;
	}

	public ArrayList<EventJsonModel.Event> getUnsentFavouriteEvents() {

		calculateNextEventForRecurringEvents();

		Cursor cursor = eventsApi.getAllUnsentFavouriteEvents();
		ArrayList<EventJsonModel.Event> unsentFavouriteEventsList = new ArrayList<EventJsonModel.Event>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				unsentFavouriteEventsList.add(getEvent(cursor));
				cursor.moveToNext();
			}
			cursor.close();
		}

		return unsentFavouriteEventsList;
	}

	public EventJsonModel.Event getEventById(int id) {
		Cursor cursor = eventsApi.getEventById(id);
		// This returns null when no row matches the id.
		if (cursor != null && cursor.moveToFirst()) {
			EventJsonModel.Event event = getEvent(cursor);
			cursor.close();
			return event;
		}
		if (cursor != null)
			cursor.close();
		return null;
	}

	private EventJsonModel.Event getEvent(Cursor cur) {
		EventJsonModel.Event event = new EventJsonModel.Event();

		event.row_id = cur.getInt(cur.getColumnIndex("_id"));
		event.id = cur.getInt(cur.getColumnIndex("event_id"));
		event.admin_id = cur.getInt(cur.getColumnIndex("admin_id"));
		event.subject = cur.getString(cur.getColumnIndex("subject"));
		event.location = cur.getString(cur.getColumnIndex("location"));
		event.event_datetime = cur.getString(cur.getColumnIndex("event_date_time"));
		event.description = cur.getString(cur.getColumnIndex("desc"));
		event.status = cur.getString(cur.getColumnIndex("status"));
		event.created_on = cur.getInt(cur.getColumnIndex("created_on"));
		event.updated_on = cur.getInt(cur.getColumnIndex("updated_on"));
		event.eventTimestamp = cur.getLong(cur.getColumnIndex("event_time_stamp"));
		event.eventEndTimestamp = cur.getLong(cur.getColumnIndex("event_end_time_stamp"));
		event.is_deleted = cur.getInt(cur.getColumnIndex("is_event_deleted"));
		event.read_status = cur.getInt(cur.getColumnIndex("read_status"));
		event.view_status = cur.getInt(cur.getColumnIndex("view_status"));
		event.image = cur.getString(cur.getColumnIndex("image"));
		event.rsvp = cur.getInt(cur.getColumnIndex("rsvp"));
		event.rsvp_status = cur.getString(cur.getColumnIndex("rsvp_status"));
		event.rsvp_submit_status = cur.getString(cur.getColumnIndex("rsvp_submit_status"));
		event.documents = cur.getString(cur.getColumnIndex("attached_document"));
		event.event_type = cur.getInt(cur.getColumnIndex("event_type"));
		event.recurring_type = cur.getInt(cur.getColumnIndex("event_recurring_type"));
		event.custom_recurring_number = cur.getInt(cur.getColumnIndex("custom_recurring_number"));
		event.custom_recurring_type = cur.getInt(cur.getColumnIndex("custom_recurring_type"));
		event.event_expiry_timestamp = cur.getLong(cur.getColumnIndex("event_expiry_timestamp"));
		event.event_recurring_start_timestamp = cur.getLong(cur.getColumnIndex("event_recurring_start_timestamp"));
		event.event_recurring_end_timestamp = cur.getLong(cur.getColumnIndex("event_recurring_end_timestamp"));
		event.isFavourite = cur.getInt(cur.getColumnIndex("favourite_status"));
		event.favouriteSortTimestamp = cur.getLong(cur.getColumnIndex("favourite_timestamp"));
		event.favouriteSentStatus = cur.getInt(cur.getColumnIndex("favourite_sent_status"));
		event.airline_group_codes = cur.getString(cur.getColumnIndex("airline_group_codes"));
		// Each row read widens the known updated_on range, so a full load also sets the sync
		// bounds.
		if (event.updated_on > mLastTimeStamp) {
			mLastTimeStamp = event.updated_on;
		}
		if (mLeastTimeStamp > event.updated_on || mLeastTimeStamp == 0) {
			mLeastTimeStamp = event.updated_on;
		}

		return event;
	}

	private void setEventsUnreadCount() {
		// FRAGMENT_EVENTS is a 1-based position, so both bounds are checked before indexing the
		// drawer list.
		if (NavigationMenuUtils.FRAGMENT_EVENTS - 1 < NavigationItemsHelper.getInstance().getList().size()
				&& NavigationMenuUtils.FRAGMENT_EVENTS - 1 >= 0) {
			try {
				NavigationItemsHelper.getInstance().getList()
						.get(NavigationMenuUtils.FRAGMENT_EVENTS - 1).setLabel(mTotalUnread);
			}
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}

	public void sendOfflineSubmittedEventAttendStatus() {
		offlineSubmittedEventStatusList = getOfflineSubmittedEvent();
		// Null means the cache is empty. A non-empty cache with nothing pending still posts two
		// empty arrays.
		if (offlineSubmittedEventStatusList == null)
			return;
		JSONArray eventIds = new JSONArray();
		JSONArray statusList = new JSONArray();
		ArrayList<String> status = new ArrayList<String>(offlineSubmittedEventStatusList.values());
		// keySet and values of the same unmodified HashMap iterate in matching order, so
		// eventIds[i] pairs with statusList[i].
		ArrayList<Integer> eventId = new ArrayList<Integer>(offlineSubmittedEventStatusList.keySet());
		for (int i = 0; i < eventId.size(); i++) {
			eventIds.put(eventId.get(i));
			statusList.put(status.get(i));
		}

		RequestApi.getInstance().postEventAttendStatus(EventsHelper.this, mContext, statusList, eventIds, -1);
	}

	private HashMap<Integer, String> getOfflineSubmittedEvent() {

		HashMap<Integer, String> eventStatusList = null;
		int count = 0;
		if (eventsList.size() > 0) {
			eventStatusList = new HashMap<Integer, String>();
			for (int i = 0; i < eventsList.size(); i++) {
				if (eventsList.get(i).rsvp_submit_status != null &&
						eventsList.get(i).rsvp_submit_status.equalsIgnoreCase("PENDING AUTO SUBMIT")) {
					// A later entry with the same id overwrites an earlier one.
					eventStatusList.put(eventsList.get(i).id, eventsList.get(i).rsvp_status);
					count++;
				}
			}
		}
		// The pending flag is cleared when nothing matches, including when the cache is empty.
		if (count == 0)
			AppPreference.getInstance(mContext).setIsOfflineSumbitEventAttendStatus(false);
		return eventStatusList;
	}

	@Override
	public <T> void onRequestStarted(BaseTask<T> baseTask) {

	}

	@Override
	public <T> void onRequestCompleted(BaseTask<T> baseTask) {
		// Only success clears the flag. After a failure it stays set, so pending statuses are
		// found again.
		AppPreference.getInstance(mContext).setIsOfflineSumbitEventAttendStatus(false);
	}

	@Override
	public <T> void onRequestFailed(BaseTask<T> baseTask) {

	}
}
