/*
 * Defines the schema of an SQLite table of events, plus two static hooks that build and rebuild
 * it. Other code refers to the table and its columns through the public name constants, so each
 * column's SQL name is kept in one place. onCreate runs one CREATE TABLE statement assembled from
 * those constants. onUpgrade drops the table and then calls onCreate, so after an upgrade the
 * table is empty. Neither method keeps state of its own; everything lives in the database passed
 * in.
 */
package com.app.twoway.database.events;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class EventsTable {
	
	/**
	 * Table name used by both the create statement and the DROP in onUpgrade.
	 */
	public static final String TABLE_EVENTS = "Events";

	/**
	 * Local row key, declared integer primary key autoincrement, so SQLite assigns it and does not
	 * reuse a value from a deleted row.
	 */
	public static final String COLUMN_ID = "_id";
	/**
	 * The create statement makes this column UNIQUE ON CONFLICT REPLACE. Inserting a row whose
	 * event_id already exists deletes the old row and inserts the new one, which gets a fresh _id.
	 * Rows with a null event_id never clash, since SQLite treats nulls as distinct.
	 */
	public static final String COLUMN_EVENT_ID = "event_id";
	public static final String COLUMN_ADMIN_ID = "admin_id";
	/**
	 * This and the other date and timestamp columns are declared text, so ordering or range
	 * queries on them compare strings, not numbers.
	 */
	public static final String COLUMN_DATE_TIME = "event_date_time";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_IS_EVENT_DELETED = "is_event_deleted";
	public static final String COLUMN_TIME_STAMP = "event_time_stamp";
	public static final String COLUMN_END_TIME_STAMP = "event_end_time_stamp";
	public static final String COLUMN_CREATED_ON = "created_on";
	public static final String COLUMN_UPDATED_ON = "updated_on";
	public static final String COLUMN_READ_STATUS = "read_status";
	public static final String COLUMN_IMAGE = "image";
	public static final String COLUMN_SUBJECT = "subject";
	public static final String COLUMN_LOCATION = "location";
	public static final String COLUMN_DESC = "desc";
	public static final String COLUMN_VIEWED_STATUS = "view_status";
	public static final String COLUMN_RSVP = "rsvp";
	public static final String COLUMN_RSVP_STATUS = "rsvp_status";
	public static final String COLUMN_RSVP_SUBMIT_STATUS = "rsvp_submit_status";
	public static final String COLUMN_DOCUMENT_ATTACHED = "attached_document";
	public static final String COLUMN_EVENT_TYPE = "event_type";
	public static final String COLUMN_EVENT_RECURRING_TYPE = "event_recurring_type";
	public static final String COLUMN_CUSTOM_RECURRING_NUMBER = "custom_recurring_number";
	public static final String COLUMN_CUSTOM_RECURRING_TYPE = "custom_recurring_type";
	public static final String COLUMN_EVENT_EXPIRY_TIMESTAMP = "event_expiry_timestamp";
	public static final String COLUMN_EVENT_RECURRING_START_TIMESTAMP = "event_recurring_start_timestamp";
	public static final String COLUMN_EVENT_RECURRING_END_TIMESTAMP = "event_recurring_end_timestamp";
	public static final String COLUMN_FAVOURITE_STATUS = "favourite_status";
	public static final String COLUMN_FAVOURITE_TIMESTAMP = "favourite_timestamp";
	public static final String COLUMN_FAVOURITE_SENT_STATUS = "favourite_sent_status";
	public static final String COLUMN_AIRLINE_GROUP_CODES = "airline_group_codes";
	

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_EVENTS + "(" 
			+ COLUMN_ID + " integer primary key autoincrement, " 
			+ COLUMN_EVENT_ID + " integer, " 			 
			+ COLUMN_ADMIN_ID + " integer, " 
			+ COLUMN_SUBJECT + " text, "  
			+ COLUMN_LOCATION + " text, "
			+ COLUMN_DATE_TIME + " text, " 
			+ COLUMN_DESC + " text, " 
			+ COLUMN_STATUS + " integer, " 
			+ COLUMN_IS_EVENT_DELETED + " text, " 
			+ COLUMN_TIME_STAMP + " text, " 
			+ COLUMN_END_TIME_STAMP + " text, "
			+ COLUMN_CREATED_ON + " text, " 
			+ COLUMN_UPDATED_ON + " text, " 
			+ COLUMN_READ_STATUS + " text, "
			+ COLUMN_VIEWED_STATUS + " integer, "
			+ COLUMN_IMAGE + " text, "
			+ COLUMN_RSVP + " text, "
			+ COLUMN_RSVP_STATUS + " text, "
			+ COLUMN_RSVP_SUBMIT_STATUS + " text, "
			+ COLUMN_DOCUMENT_ATTACHED + " text, "
			+ COLUMN_EVENT_TYPE + " integer, "
			+ COLUMN_EVENT_RECURRING_TYPE + " integer, "
			+ COLUMN_CUSTOM_RECURRING_NUMBER + " integer, "
			+ COLUMN_CUSTOM_RECURRING_TYPE + " integer, "
			+ COLUMN_EVENT_EXPIRY_TIMESTAMP + " text, "
			+ COLUMN_EVENT_RECURRING_START_TIMESTAMP + " text, "
			+ COLUMN_EVENT_RECURRING_END_TIMESTAMP + " text, "
			+ COLUMN_FAVOURITE_STATUS + " integer, "
			+ COLUMN_FAVOURITE_TIMESTAMP + " text, "
			+ COLUMN_FAVOURITE_SENT_STATUS + " integer, "
			+ COLUMN_AIRLINE_GROUP_CODES + " text" +		 
			
			", UNIQUE (" + COLUMN_EVENT_ID +") ON CONFLICT REPLACE" + 
			");";

	/**
	 * The statement has no IF NOT EXISTS, so execSQL throws if the Events table already exists.
	 * Call this only on a database without that table.
	 */
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	/**
	 * The version numbers only go into the warning message, so every upgrade takes the same path
	 * whatever the versions.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		Log.w(EventsTable.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// IF EXISTS lets this succeed even if the table was never created. Dropping first is what
		// lets onCreate's plain CREATE TABLE run without error.
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);
		onCreate(database);
	}
}
