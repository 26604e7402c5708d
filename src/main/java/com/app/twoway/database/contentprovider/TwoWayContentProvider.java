/*
 * Exposes the app's SQLite tables to content resolvers under one authority, turning each content
 * URI into a table name and, for numeric routes, a key filter. A static UriMatcher maps every
 * registered path, with or without a trailing number, to an integer code. query, insert, delete,
 * update and bulkInsert each switch on that code to choose the table and the key column. All five
 * share one database helper created in onCreate, which has to run before any of them, and each
 * call asks it for a readable or writable handle. Writes call notifyChange on the request URI and
 * query registers its cursor on the same URI, so open cursors hear about changes. In query,
 * insert, delete and update, a code without a case throws IllegalArgumentException before any SQL
 * statement runs.
 */
package com.app.twoway.database.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.app.twoway.data.AppConstant;

/**
 * As a ContentProvider, one instance is created by the platform, onCreate runs first, and the data
 * methods are then called through ContentResolver, possibly from binder threads when the caller
 * lives in another process.
 */
public class TwoWayContentProvider extends ContentProvider implements AppConstant {
	/**
	 * Assigned once in onCreate and read by every data method. No database handle is cached in a
	 * field; each method fetches one from this helper at the start of its own work.
	 */
	TwoWayDatabaseHelper mTwoWayDatabaseHelper;

	/**
	 * Content resolvers route a URI to this provider by its authority, so this string has to match
	 * the authority the provider is registered under in the app manifest. Every content URI and
	 * every matcher pattern below is built from it.
	 */
	public static final String AUTHORITY = "vnd.2way.ffi.android.provider";
	/**
	 * Each base path is the first path segment after the authority. It feeds both the public
	 * content URIs and the matcher patterns, so renaming one changes the public URI and what the
	 * matcher accepts at the same time.
	 */
	private static final String BASE_PATH_REPORT_GROUPS = "reportgroups";
	private static final String BASE_PATH_REPORT_TYPES = "reporttypes";
	private static final String BASE_PATH_USER_DETAILS = "userdetails";
	private static final String BASE_PATH_NEWSLETTER = "newsletter";
	private static final String BASE_PATH_EVENT = "event";
	private static final String BASE_PATH_NOTIFICATION = "notification";
	/**
	 * UriMatcher compares whole segments, so "report", "report_feedback" and "report_data" are
	 * separate routes and a request for one never matches another by prefix; the same holds for
	 * "journal" and "journalgroup".
	 */
	private static final String BASE_PATH_REPORTS = "report";
	private static final String BASE_PATH_REPORT_FEEDBACK = "report_feedback";
	private static final String BASE_PATH_REPORT_DATA = "report_data";
	private static final String BASE_PATH_JOURNAL_GROUP = "journalgroup";
	private static final String BASE_PATH_JOURNAL = "journal";
	private static final String BASE_PATH_EMERGENCY = "emergency";
	private static final String BASE_PATH_EVENT_CHECK_LIST = "event_check_list";
	private static final String BASE_PATH_SAMPLE_STATEMENTS = "sample_statements";
	private static final String BASE_PATH_BOARD_AND_STAFF = "board_and_staff";
	private static final String BASE_PATH_BRANDING_GUIDELINES = "branding_guidelines";
	private static final String BASE_PATH_COMMITTEES = "committees";
	private static final String BASE_PATH_COMMITTEES_MEMBER = "committees_member";
	private static final String BASE_PATH_CONTACTS = "contacts";
	private static final String BASE_PATH_AREA = "area";
	private static final String BASE_PATH_DESTINATION = "destination";
	private static final String BASE_PATH_DESTINATION_CONTACTS = "destination_contacts";
	private static final String BASE_PATH_REPORT_ATTRIBUTES = "reportattributes";
	private static final String BASE_PATH_BASE_FLEET = "base_fleet";
	private static final String BASE_PATH_SURVEY_QUESTION = "survey_question";
	private static final String BASE_PATH_SURVEY_QUESTION_OPTION = "survey_question_option";
	private static final String BASE_PATH_SURVEY_FEED = "survey_feed";
	private static final String BASE_PATH_DOCUMENT_GROUP = "documentgroup";
	private static final String BASE_PATH_DOCUMENT = "document";
	private static final String BASE_PATH_NAVIGATION_ITEM = "navigation_item";
	private static final String BASE_PATH_DESTINATION_REVIEW = "destination_review";
	private static final String BASE_PATH_CURRENT_ISSUE = "current_issue";
	private static final String BASE_PATH_ISSUE_DATA = "issue_date";
	private static final String BASE_PATH_LABEL_DETAIL = "label_detail";
	private static final String BASE_PATH_REPORT_SUBATTRIBUTES = "reportsubattributes";

	/**
	 * Each public URI is the scheme, the authority and one base path, with no id. To address a
	 * single row, callers append "/" and a number, and the matcher accepts that only for paths
	 * registered with "/#".
	 */
	public static final Uri CONTENT_URI_USER_DETAILS = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_USER_DETAILS);
	public static final Uri CONTENT_URI_REPORT_GROUPS = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_REPORT_GROUPS);
	public static final Uri CONTENT_URI_REPORT_TYPES = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_REPORT_TYPES);
	public static final Uri CONTENT_URI_NEWSLETTER = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_NEWSLETTER);
	public static final Uri CONTENT_URI_EVENTS = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_EVENT);
	public static final Uri CONTENT_URI_REPORTS = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_REPORTS);
	public static final Uri CONTENT_URI_REPORT_FEEDBACK = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_REPORT_FEEDBACK);
	public static final Uri CONTENT_URI_REPORT_DATA = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_REPORT_DATA);
	public static final Uri CONTENT_URI_JOURNAL_GROUP = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_JOURNAL_GROUP);
	public static final Uri CONTENT_URI_JOURNAL = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_JOURNAL);
	public static final Uri CONTENT_URI_EMERGENCY = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_EMERGENCY);
	public static final Uri CONTENT_URI_EVENT_CHECK_LIST = Uri.parse("content://"
			+ AUTHORITY + "/" + BASE_PATH_EVENT_CHECK_LIST);
	public static final Uri CONTENT_URI_SAMPLE_STATEMENTS = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_SAMPLE_STATEMENTS);
	public static final Uri CONTENT_URI_BOARD_AND_STAFF = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_BOARD_AND_STAFF);
	public static final Uri CONTENT_URI_BRANDING_GUIDELINES = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_BRANDING_GUIDELINES);
	public static final Uri CONTENT_URI_COMMITTEES = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMITTEES);
	public static final Uri CONTENT_URI_COMMITTEES_MEMBER = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_COMMITTEES_MEMBER);
	public static final Uri CONTENT_URI_CONTACTS = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_CONTACTS);
	public static final Uri CONTENT_URI_AREA = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_AREA);
	public static final Uri CONTENT_URI_DESTINATION = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_DESTINATION);
	public static final Uri CONTENT_URI_DESTINATION_CONTACTS = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_DESTINATION_CONTACTS);
	public static final Uri CONTENT_URI_REPORT_ATTRIBUTES = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_REPORT_ATTRIBUTES);
	public static final Uri CONTENT_URI_BASE_FLEET = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_BASE_FLEET);
	public static final Uri CONTENT_URI_SURVEY_QUESTION = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_SURVEY_QUESTION);
	public static final Uri CONTENT_URI_SURVEY_QUESTION_OPTION = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_SURVEY_QUESTION_OPTION);
	public static final Uri CONTENT_URI_SURVEY_FEED = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_SURVEY_FEED);
	public static final Uri CONTENT_URI_DOCUMNET = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_DOCUMENT);
	public static final Uri CONTENT_URI_NAVIGATION_ITEM = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_NAVIGATION_ITEM);
	public static final Uri CONTENT_URI_DESTINATION_REVIEW = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_DESTINATION_REVIEW);
	public static final Uri CONTENT_URI_CURRENT_ISSUE = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_CURRENT_ISSUE);
	public static final Uri CONTENT_URI_ISSUE_DATA = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_ISSUE_DATA);
	public static final Uri CONTENT_URI_LABEL_DETAIL = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_LABEL_DETAIL);
	public static final Uri CONTENT_URI_NOTIFICATION = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_NOTIFICATION);
	public static final Uri CONTENT_URI_REPORT_SUBATTRIBUTES = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_REPORT_SUBATTRIBUTES);
	public static final Uri CONTENT_URI_DOCUMENT_GROUP = Uri
			.parse("content://" + AUTHORITY + "/" + BASE_PATH_DOCUMENT_GROUP);

	// Used for the UriMacher
	private static final int USER_DETAILS = 10;
	/**
	 * Codes are compared only for equality in the switch statements, so their size and their order
	 * carry no meaning.
	 */
	private static final int USER_DETAILS_ID = 20;
	private static final int REPORT_GROUPS = 30;
	private static final int REPORT_GROUPS_ID = 40;
	private static final int REPORT_TYPES = 50;
	private static final int REPORT_TYPES_ID = 60;
	private static final int NEWSLETTER = 70;
	private static final int NEWS_LETTER_ID = 80;
	private static final int EVENT = 90;
	private static final int EVENT_ID = 100;
	private static final int REPORTS = 110;
	private static final int REPORTS_ID = 120;
	private static final int REPORT_FEEDBACK = 130;
	private static final int REPORT_FEEDBACK_ID = 140;
	private static final int REPORT_DATA = 135;
	private static final int REPORT_DATA_ID = 145;
	private static final int JOURNAL_GROUP = 150;
	private static final int JOURNAL_GROUP_ID = 160;
	private static final int JOURNAL = 170;
	private static final int JOURNAL_ID = 180;
	private static final int EMERGENCY = 190;
	private static final int EMERGENCY_ID = 200;
	private static final int EVENT_CHECK_LIST = 210;
	private static final int EVENT_CHECK_LIST_ID = 220;
	private static final int SAMPLE_STATEMENTS = 230;
	private static final int SAMPLE_STATEMENTS_ID = 240;
	private static final int BOARD_AND_STAFF = 250;
	private static final int BOARD_AND_STAFF_ID = 260;
	private static final int BRANDING_GUIDELINES = 270;
	private static final int BRANDING_GUIDELINES_ID = 280;
	private static final int COMMITTEES = 290;
	private static final int COMMITTEES_ID = 300;
	private static final int COMMITTEES_MEMBER = 310;
	private static final int COMMITTEES_MEMBER_ID = 320;
	private static final int CONTACTS = 330;
	private static final int CONTACTS_ID = 340;
	private static final int AREA = 350;
	private static final int AREA_ID = 360;
	private static final int DESTINATION = 370;
	private static final int DESTINATION_ID = 380;
	private static final int DESTINATION_CONTACTS = 390;
	private static final int DESTINATION_CONTACTS_ID = 400;
	private static final int REPORT_ATTRIBUTES = 410;
	private static final int REPORT_ATTRIBUTES_ID = 420;
	private static final int BASE_FLEET = 430;
	private static final int BASE_FLEET_ID = 440;
	private static final int BASE_SURVEY_QUESTION_ID = 450;
	private static final int SURVEY_QUESTION = 440;
	private static final int SURVEY_QUESTION_OPTION = 450;
	private static final int SURVEY_FEED = 470;
	private static final int BASE_SURVEY_QUESTION_OPTION_ID = 460;
	private static final int DOCUMENT_GROUP = 580;
	private static final int DOCUMENT_GROUP_ID = 590;
	private static final int DOCUMENT = 480;
	private static final int NAVIGATION_ITEM = 490;
	private static final int DESTINATION_REVIEW = 500;
	private static final int CURRENT_ISSUE = 510;
	private static final int ISSUE_DATA = 520;
	private static final int LABEL_DETAIL = 530;
	private static final int NOTIFICATION =  540;
	private static final int NOTIFICATION_ID =  550;
	private static final int REPORT_SUBATTRIBUTES = 560;
	private static final int REPORT_SUBATTRIBUTES_ID = 570;

	/**
	 * NO_MATCH is the code of the root node, so match() returns -1 for any URI whose authority or
	 * path was not registered below, and no case in these switches handles -1.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		// In a pattern, "#" matches exactly one path segment made only of digits. So
		// "userdetails/12" gives USER_DETAILS_ID, while "userdetails/abc" and "userdetails/12/x"
		// give NO_MATCH. That is why the ID branches can read getLastPathSegment and get a number
		// back.
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_USER_DETAILS, USER_DETAILS);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_USER_DETAILS + "/#",
				USER_DETAILS_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_GROUPS, REPORT_GROUPS);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_GROUPS + "/#",
				REPORT_GROUPS_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_TYPES, REPORT_TYPES);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_TYPES + "/#",
				REPORT_TYPES_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_ATTRIBUTES, REPORT_ATTRIBUTES);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_ATTRIBUTES + "/#",
				REPORT_ATTRIBUTES_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_NEWSLETTER, NEWSLETTER);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_NEWSLETTER + "/#",
				NEWS_LETTER_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_EVENT, EVENT);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_EVENT + "/#", EVENT_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_NOTIFICATION, NOTIFICATION);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_NOTIFICATION + "/#", NOTIFICATION_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORTS, REPORTS);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORTS + "/#", REPORTS_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_FEEDBACK, REPORT_FEEDBACK);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_FEEDBACK + "/#",
				REPORT_FEEDBACK_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_DATA, REPORT_DATA);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_DATA + "/#",
				REPORT_DATA_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_JOURNAL_GROUP, JOURNAL_GROUP);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_JOURNAL_GROUP + "/#",
				JOURNAL_GROUP_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_JOURNAL, JOURNAL);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_JOURNAL + "/#", JOURNAL_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_EMERGENCY, EMERGENCY);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_EMERGENCY + "/#", EMERGENCY_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_EVENT_CHECK_LIST, EVENT_CHECK_LIST);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_EVENT_CHECK_LIST + "/#",
				EVENT_CHECK_LIST_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SAMPLE_STATEMENTS, SAMPLE_STATEMENTS);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SAMPLE_STATEMENTS + "/#",
				SAMPLE_STATEMENTS);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_BOARD_AND_STAFF, BOARD_AND_STAFF);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_BOARD_AND_STAFF + "/#",
				BOARD_AND_STAFF_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_BRANDING_GUIDELINES, BRANDING_GUIDELINES);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_BRANDING_GUIDELINES + "/#",
				BRANDING_GUIDELINES_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_COMMITTEES, COMMITTEES);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_COMMITTEES + "/#", COMMITTEES_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_COMMITTEES_MEMBER, COMMITTEES_MEMBER);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_COMMITTEES_MEMBER + "/#",
				COMMITTEES_MEMBER);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_CONTACTS, CONTACTS);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_CONTACTS + "/#", CONTACTS_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_AREA, AREA);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_AREA + "/#", AREA_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DESTINATION, DESTINATION);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DESTINATION + "/#", DESTINATION_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DESTINATION_CONTACTS, DESTINATION_CONTACTS);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DESTINATION_CONTACTS + "/#", DESTINATION_CONTACTS_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_BASE_FLEET, BASE_FLEET);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_BASE_FLEET + "/#", BASE_FLEET);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SURVEY_QUESTION, SURVEY_QUESTION);
		// Here the numeric pattern reuses the collection code, so "survey_question/4" is handled
		// exactly like "survey_question" and the number is never used as a filter. The document,
		// navigation, review, issue and label routes below are built the same way.
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SURVEY_QUESTION + "/#", SURVEY_QUESTION);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SURVEY_QUESTION_OPTION, SURVEY_QUESTION_OPTION);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SURVEY_QUESTION_OPTION + "/#",
				SURVEY_QUESTION_OPTION);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SURVEY_FEED, SURVEY_FEED);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_SURVEY_FEED + "/#", SURVEY_FEED);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DOCUMENT_GROUP, DOCUMENT_GROUP);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DOCUMENT_GROUP + "/#", DOCUMENT_GROUP_ID);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DOCUMENT, DOCUMENT);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DOCUMENT + "/#", DOCUMENT);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_NAVIGATION_ITEM, NAVIGATION_ITEM);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_NAVIGATION_ITEM + "/#", NAVIGATION_ITEM);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DESTINATION_REVIEW, DESTINATION_REVIEW);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_DESTINATION_REVIEW + "/#", DESTINATION_REVIEW);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_CURRENT_ISSUE, CURRENT_ISSUE);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_CURRENT_ISSUE + "/#", CURRENT_ISSUE);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_ISSUE_DATA, ISSUE_DATA);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_ISSUE_DATA + "/#", ISSUE_DATA);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_LABEL_DETAIL, LABEL_DETAIL);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_LABEL_DETAIL + "/#", LABEL_DETAIL);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_SUBATTRIBUTES, REPORT_SUBATTRIBUTES);
		sUriMatcher.addURI(AUTHORITY, BASE_PATH_REPORT_SUBATTRIBUTES + "/#",
				REPORT_SUBATTRIBUTES_ID);

	}

	@Override
	public boolean onCreate() {
		// getContext() returns the provider's context here because the platform attaches it before
		// onCreate runs. The helper is only constructed at this point; each data method asks it
		// for a database handle per call.
		mTwoWayDatabaseHelper = new TwoWayDatabaseHelper(getContext());
		return false;
	}

	/**
	 * Builds the query in two parts. The switch sets the table and, for numeric routes, adds a key
	 * filter through appendWhere. Projection, selection, selectionArgs and sortOrder from the
	 * caller then pass through unchanged. SQLiteQueryBuilder puts the appended filter and the
	 * caller's selection each in parentheses and joins them with AND, so "report/9" with selection
	 * "status=?" runs WHERE (_id=9) AND (status=?).
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Using SQLiteQueryBuilder instead of query() method
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		// A URI that isn't registered gives -1, reaches default and throws before any database
		// handle is opened.
		int uriType = sUriMatcher.match(uri);
		switch (uriType) {
		// ID branches read the number back with getLastPathSegment. Because the pattern used "#",
		// that segment is all digits, so the concatenated filter is a plain numeric comparison:
		// "userdetails/3" becomes _id=3.
		case USER_DETAILS_ID:
			queryBuilder.setTables("userdetails");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		// Collection branches only set the table, so without a caller selection every row of the
		// table comes back.
		case USER_DETAILS:
			queryBuilder.setTables("userdetails");
			break;
		case REPORT_GROUPS_ID:
			queryBuilder.setTables("ReportGroup");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case REPORT_GROUPS:
			queryBuilder.setTables("ReportGroup");
			break;
		case REPORT_TYPES_ID:
			queryBuilder.setTables("ReportType");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case REPORT_TYPES:
			queryBuilder.setTables("ReportType");
			break;
		// NewsLetters is filtered on a column named id rather than _id, and the delete and update
		// branches for this route use the same id column.
		case NEWS_LETTER_ID:
			queryBuilder.setTables("NewsLetters");
			// adding the ID to the original query
			queryBuilder.appendWhere("id="
					+ uri.getLastPathSegment());
			break;
		case NEWSLETTER:
			queryBuilder.setTables("NewsLetters");
			break;
		case EVENT_ID:
			queryBuilder.setTables("Events");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case EVENT:
			queryBuilder.setTables("Events");
			break;
		// Notifications are keyed on notification_id. delete and update filter this route on the
		// same column, so a single notification URI addresses the same rows in all three methods.
		case NOTIFICATION_ID:
			queryBuilder.setTables("Notifications");
			queryBuilder.appendWhere("notification_id="
					+ uri.getLastPathSegment());
			break;
		case NOTIFICATION:
			queryBuilder.setTables("Notifications");
			break;
		case REPORTS_ID:
			queryBuilder.setTables("Reports");
			
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case REPORTS:
			queryBuilder.setTables("Reports");
			break;
		case REPORT_FEEDBACK_ID:
			queryBuilder.setTables("ReportFeedback");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case REPORT_FEEDBACK:
			queryBuilder.setTables("ReportFeedback");
			break;
		case REPORT_DATA_ID:
			queryBuilder.setTables("ReportsData");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case REPORT_DATA:
			queryBuilder.setTables("ReportsData");
			break;
		case JOURNAL_GROUP_ID:
			queryBuilder.setTables("JournalGroups");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case JOURNAL_GROUP:
			queryBuilder.setTables("JournalGroups");
			break;
		case JOURNAL_ID:
			queryBuilder.setTables("Journals");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case JOURNAL:
			queryBuilder.setTables("Journals");
			break;
		// Emergencies are filtered on emergency_id, and delete and update use that column for this
		// route too.
		case EMERGENCY_ID:
			queryBuilder.setTables("Emergencies");
			// adding the ID to the original query
			queryBuilder.appendWhere("emergency_id="
					+ uri.getLastPathSegment());
			break;
		case EMERGENCY:
			queryBuilder.setTables("Emergencies");
			break;
		// The number is compared with event_id, so this returns every checklist row whose event_id
		// equals it. delete and update use the same condition for this route.
		case EVENT_CHECK_LIST_ID:
			queryBuilder.setTables("EventChecklist");
			// adding the ID to the original query
			queryBuilder.appendWhere("event_id="
					+ uri.getLastPathSegment());
			break;
		case EVENT_CHECK_LIST:
			queryBuilder.setTables("EventChecklist");
			break;
		case SAMPLE_STATEMENTS_ID:
			queryBuilder.setTables("SampleStatements");
			// adding the ID to the original query
			queryBuilder.appendWhere("sample_statement_id="
					+ uri.getLastPathSegment());
			queryBuilder.setTables("board_staff_members");
			break;
		case SAMPLE_STATEMENTS:
			queryBuilder.setTables("SampleStatements");
			break;
		case BOARD_AND_STAFF_ID:
			queryBuilder.setTables("board_staff_members");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case BOARD_AND_STAFF:
			queryBuilder.setTables("board_staff_members");
			break;
		// Branding guideline rows are filtered here on branding_guideline_id.
		case BRANDING_GUIDELINES_ID:
			queryBuilder.setTables("BrandingGuideLines");
			// adding the ID to the original query
			queryBuilder.appendWhere("branding_guideline_id="
					+ uri.getLastPathSegment());
			break;
		case BRANDING_GUIDELINES:
			queryBuilder.setTables("BrandingGuideLines");
			break;
		// Committees are filtered on committee_id, and delete and update use that column for this
		// route as well.
		case COMMITTEES_ID:
			queryBuilder.setTables("committees");
			// adding the ID to the original query
			queryBuilder.appendWhere("committee_id="
					+ uri.getLastPathSegment());
			break;
		case COMMITTEES:
			queryBuilder.setTables("committees");
			break;
		case COMMITTEES_MEMBER_ID:
			queryBuilder.setTables("committee_members");
			// adding the ID to the original query
			queryBuilder.appendWhere("committees_member_id="
					+ uri.getLastPathSegment());
			break;
		case COMMITTEES_MEMBER:
			queryBuilder.setTables("committee_members");
			break;
		case CONTACTS_ID:
			queryBuilder.setTables("contacts");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case CONTACTS:
			queryBuilder.setTables("contacts");
			break;
		case AREA_ID:
			queryBuilder.setTables("Area");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case AREA:
			queryBuilder.setTables("Area");
			break;
		case DESTINATION_ID:
			queryBuilder.setTables("Destination");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case DESTINATION:
			queryBuilder.setTables("Destination");
			break;
		case DESTINATION_CONTACTS_ID:
			queryBuilder.setTables("DestinationContacts");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case DESTINATION_CONTACTS:
			queryBuilder.setTables("DestinationContacts");
			break;
		case REPORT_ATTRIBUTES_ID:
			queryBuilder.setTables("ReportAttributes");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id="
					+ uri.getLastPathSegment());
			break;
		case REPORT_ATTRIBUTES:
			queryBuilder.setTables("ReportAttributes");
			break;
		// Base fleet, the survey tables, documents, navigation items, reviews, issues and labels
		// have only collection cases. Their numeric URIs carry the collection code, so they also
		// land here, and only the caller's selection narrows the rows.
		case BASE_FLEET:
			queryBuilder.setTables("base_fleet");
			break;
		case SURVEY_QUESTION:
			queryBuilder.setTables("SurveyQuestion");
			break;
		case SURVEY_QUESTION_OPTION:
			queryBuilder.setTables("SurveyQuestionOption");
			break;
		case SURVEY_FEED:
			queryBuilder.setTables("SurveyFeeds");
			break;

		// Document groups have both forms. The numeric one adds an _id filter, while the plain one
		// returns the whole table.
		case DOCUMENT_GROUP:
			queryBuilder.setTables("DocumentGroups");
			break;
		case DOCUMENT_GROUP_ID:
			queryBuilder.setTables("DocumentGroups");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
			break;
		case DOCUMENT:
			queryBuilder.setTables("DocumentTable");
			break;
		case NAVIGATION_ITEM:
			queryBuilder.setTables("NavigationItemStringTable");
			break;
		case DESTINATION_REVIEW:
			queryBuilder.setTables("DestinationRating");
			break;
		case CURRENT_ISSUE:
			queryBuilder.setTables("CurrentIssueTable");
			break;
		case ISSUE_DATA:
			queryBuilder.setTables("IssueDataTable");
			break;
		case LABEL_DETAIL:
			queryBuilder.setTables("label_details");
			break;
		// Sub-attributes use _id as their key. The same column is used by the numeric branches of
		// delete and update.
		case REPORT_SUBATTRIBUTES_ID:
			queryBuilder.setTables("ReportSubAttributes");
			// adding the ID to the original query
			queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
			break;
		case REPORT_SUBATTRIBUTES:
			queryBuilder.setTables("ReportSubAttributes");
			break;
		// Reached by NO_MATCH and by any code without a case here. The exception message carries
		// the full URI to help tell which path failed.
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// The handle is opened only after the switch, so a rejected URI never touches the
		// database.
		SQLiteDatabase db = mTwoWayDatabaseHelper.getReadableDatabase();
		// groupBy and having are always null here. A null projection returns every column, and a
		// null sortOrder leaves the row order to SQLite.
		Cursor cursor = queryBuilder.query(db, projection, selection,
				selectionArgs, null, null, sortOrder);
		// make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		// The caller owns the returned cursor and has to close it.
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	// Method is called when new content is added to DB
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes values as one new row into the table chosen by the switch, then returns a content
		// URI built from the row id the database reports. Collection and numeric routes behave
		// alike: the number in a URI such as "report/4" is ignored, and the new row gets whatever
		// id SQLite assigns.
		int uriType = sUriMatcher.match(uri);
		// The writable handle is fetched before the switch, so an unknown URI opens the database
		// before default throws.
		SQLiteDatabase sqlDB = mTwoWayDatabaseHelper.getWritableDatabase();
		// Starts at 0, but every case overwrites it. insert returns -1 when the row could not be
		// written, and the check after the switch turns that into an exception.
		long id = 0;
		Uri newUri;
		switch (uriType) {
		case USER_DETAILS:
			id = sqlDB.insert("userdetails", null, values);
			// newUri holds only "path/id" with no scheme or authority, which the return statement
			// adds. A new row with id 12 gives "userdetails/12" here.
			newUri = Uri.parse(BASE_PATH_USER_DETAILS + "/" + id);
			break;
		case USER_DETAILS_ID:
			id = sqlDB.insert("userdetails", null, values);
			newUri = Uri.parse(BASE_PATH_USER_DETAILS + "/" + id);
			break;
		case REPORT_GROUPS:
			id = sqlDB.insert("ReportGroup", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_GROUPS + "/" + id);
			break;
		case REPORT_GROUPS_ID:
			id = sqlDB.insert("ReportGroup", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_GROUPS + "/" + id);
			break;
		case REPORT_TYPES:
			id = sqlDB.insert("ReportType", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_TYPES + "/" + id);
			break;
		case REPORT_TYPES_ID:
			id = sqlDB.insert("ReportType", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_TYPES + "/" + id);
			break;
		case NEWSLETTER:
			id = sqlDB.insert("NewsLetters", null, values);
			newUri = Uri.parse(BASE_PATH_NEWSLETTER + "/" + id);
			break;
		case NEWS_LETTER_ID:
			id = sqlDB.insert("NewsLetters", null, values);
			newUri = Uri.parse(BASE_PATH_NEWSLETTER + "/" + id);
			break;
		case EVENT:
			id = sqlDB.insert("Events", null, values);
			newUri = Uri.parse(BASE_PATH_EVENT + "/" + id);
			break;
		case EVENT_ID:
			id = sqlDB.insert("Events", null, values);
			newUri = Uri.parse(BASE_PATH_EVENT + "/" + id);
			break;
		case REPORTS:
			id = sqlDB.insert("Reports", null, values);
			newUri = Uri.parse(BASE_PATH_REPORTS + "/" + id);
			break;
		case REPORTS_ID:
			id = sqlDB.insert("Reports", null, values);
			newUri = Uri.parse(BASE_PATH_REPORTS + "/" + id);
			break;
		case REPORT_FEEDBACK:
			id = sqlDB.insert("ReportFeedback", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_FEEDBACK + "/" + id);
			break;
		case REPORT_DATA:
			id = sqlDB.insert("ReportsData", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_DATA + "/" + id);
			break;
		case REPORT_FEEDBACK_ID:
			id = sqlDB.insert("ReportFeedback", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_FEEDBACK + "/" + id);
			break;
		case REPORT_DATA_ID:
			id = sqlDB.insert("ReportsData", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_DATA + "/" + id);
			break;
		case JOURNAL_GROUP:
			id = sqlDB.insert("JournalGroups", null, values);
			newUri = Uri.parse(BASE_PATH_JOURNAL_GROUP + "/" + id);
			break;
		case JOURNAL_GROUP_ID:
			id = sqlDB.insert("JournalGroups", null, values);
			newUri = Uri.parse(BASE_PATH_JOURNAL_GROUP + "/" + id);
			break;
		case JOURNAL:
			id = sqlDB.insert("Journals", null, values);
			newUri = Uri.parse(BASE_PATH_JOURNAL + "/" + id);
			break;
		case JOURNAL_ID:
			id = sqlDB.insert("Journals", null, values);
			newUri = Uri.parse(BASE_PATH_JOURNAL + "/" + id);
			break;
		case EMERGENCY:
			id = sqlDB.insert("Emergencies", null, values);
			newUri = Uri.parse(BASE_PATH_EMERGENCY + "/" + id);
			break;
		case EMERGENCY_ID:
			id = sqlDB.insert("Emergencies", null, values);
			newUri = Uri.parse(BASE_PATH_EMERGENCY + "/" + id);
			break;
		case EVENT_CHECK_LIST:
			id = sqlDB.insert("EventChecklist", null, values);
			newUri = Uri.parse(BASE_PATH_EVENT_CHECK_LIST + "/" + id);
			break;
		case EVENT_CHECK_LIST_ID:
			id = sqlDB.insert("EventChecklist", null, values);
			newUri = Uri.parse(BASE_PATH_EVENT_CHECK_LIST + "/" + id);
			break;
		case SAMPLE_STATEMENTS:
			id = sqlDB.insert("SampleStatements", null, values);
			newUri = Uri.parse(BASE_PATH_SAMPLE_STATEMENTS + "/" + id);
			break;
		case SAMPLE_STATEMENTS_ID:
			id = sqlDB.insert("SampleStatements", null, values);
			newUri = Uri.parse(BASE_PATH_SAMPLE_STATEMENTS + "/" + id);
			break;
		case BOARD_AND_STAFF:
			id = sqlDB.insert("board_staff_members", null, values);
			newUri = Uri.parse(BASE_PATH_BOARD_AND_STAFF + "/" + id);
			break;
		case BOARD_AND_STAFF_ID:
			id = sqlDB.insert("board_staff_members", null, values);
			newUri = Uri.parse(BASE_PATH_BOARD_AND_STAFF + "/" + id);
			break;
		case BRANDING_GUIDELINES:
			id = sqlDB.insert("BrandingGuideLines", null, values);
			newUri = Uri.parse(BASE_PATH_BRANDING_GUIDELINES + "/" + id);
			break;
		case COMMITTEES:
			id = sqlDB.insert("committees", null, values);
			newUri = Uri.parse(BASE_PATH_COMMITTEES + "/" + id);
			break;
		case COMMITTEES_ID:
			id = sqlDB.insert("committees", null, values);
			newUri = Uri.parse(BASE_PATH_COMMITTEES + "/" + id);
			break;
		case COMMITTEES_MEMBER:
			id = sqlDB.insert("committee_members", null, values);
			newUri = Uri.parse(BASE_PATH_COMMITTEES_MEMBER + "/" + id);
			break;
		case COMMITTEES_MEMBER_ID:
			id = sqlDB.insert("committee_members", null, values);
			newUri = Uri.parse(BASE_PATH_COMMITTEES_MEMBER + "/" + id);
			break;
		case CONTACTS:
			id = sqlDB.insert("contacts", null, values);
			newUri = Uri.parse(BASE_PATH_CONTACTS + "/" + id);
			break;
		case CONTACTS_ID:
			id = sqlDB.insert("contacts", null, values);
			newUri = Uri.parse(BASE_PATH_CONTACTS + "/" + id);
			break;
		case AREA:
			id = sqlDB.insert("Area", null, values);
			newUri = Uri.parse(BASE_PATH_AREA + "/" + id);
			break;
		case AREA_ID:
			id = sqlDB.insert("Area", null, values);
			newUri = Uri.parse(BASE_PATH_AREA + "/" + id);
			break;
		case DESTINATION:
			id = sqlDB.insert("Destination", null, values);
			newUri = Uri.parse(BASE_PATH_DESTINATION + "/" + id);
			break;
		case DESTINATION_ID:
			id = sqlDB.insert("Destination", null, values);
			newUri = Uri.parse(BASE_PATH_DESTINATION + "/" + id);
			break;
		case DESTINATION_CONTACTS:
			id = sqlDB.insert("DestinationContacts", null, values);
			newUri = Uri.parse(BASE_PATH_DESTINATION_CONTACTS + "/" + id);
			break;
		case DESTINATION_CONTACTS_ID:
			id = sqlDB.insert("DestinationContacts", null, values);
			newUri = Uri.parse(BASE_PATH_DESTINATION_CONTACTS + "/" + id);
			break;
		case REPORT_ATTRIBUTES:
			id = sqlDB.insert("ReportAttributes", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_ATTRIBUTES + "/" + id);
			break;
		case REPORT_ATTRIBUTES_ID:
			id = sqlDB.insert("ReportAttributes", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_ATTRIBUTES + "/" + id);
			break;
		case BASE_FLEET:
			id = sqlDB.insert("base_fleet", null, values);
			newUri = Uri.parse(BASE_PATH_BASE_FLEET + "/" + id);
			break;
		case SURVEY_QUESTION:
			id = sqlDB.insert("SurveyQuestion", null, values);
			newUri = Uri.parse(BASE_PATH_SURVEY_QUESTION + "/" + id);
			break;
		case SURVEY_QUESTION_OPTION:
			id = sqlDB.insert("SurveyQuestionOption", null, values);
			newUri = Uri.parse(BASE_PATH_SURVEY_QUESTION_OPTION + "/" + id);
			break;
		case SURVEY_FEED:
			id = sqlDB.insert("SurveyFeeds", null, values);
			newUri = Uri.parse(BASE_PATH_SURVEY_FEED + "/" + id);
			break;
		// Both document group codes fall through to one insert, so the number on a
		// "documentgroup/N" URI is ignored, as in the other numeric branches.
		case DOCUMENT_GROUP_ID:
		case DOCUMENT_GROUP:
			id = sqlDB.insert("DocumentGroups", null, values);
			newUri = Uri.parse(BASE_PATH_DOCUMENT_GROUP + "/" + id);
			break;
		case DOCUMENT:
			id = sqlDB.insert("DocumentTable", null, values);
			newUri = Uri.parse(BASE_PATH_DOCUMENT + "/" + id);
			break;
		case NAVIGATION_ITEM:
			id = sqlDB.insert("NavigationItemStringTable", null, values);
			newUri = Uri.parse(BASE_PATH_NAVIGATION_ITEM + "/" + id);
			break;
		case DESTINATION_REVIEW:
			id = sqlDB.insert("DestinationRating", null, values);
			newUri = Uri.parse(BASE_PATH_DESTINATION_REVIEW + "/" + id);
			break;
		case CURRENT_ISSUE:
			id = sqlDB.insert("CurrentIssueTable", null, values);
			newUri = Uri.parse(BASE_PATH_CURRENT_ISSUE + "/" + id);
			break;
		case ISSUE_DATA:
			id = sqlDB.insert("IssueDataTable", null, values);
			newUri = Uri.parse(BASE_PATH_ISSUE_DATA + "/" + id);
			break;
		case LABEL_DETAIL:
			id = sqlDB.insert("label_details", null, values);
			newUri = Uri.parse(BASE_PATH_LABEL_DETAIL + "/" + id);
			break;
		case NOTIFICATION:
			id = sqlDB.insert("Notifications", null, values);
			newUri = Uri.parse(BASE_PATH_NOTIFICATION + "/" + id);
			break;
		case NOTIFICATION_ID:
			id = sqlDB.insert("Notifications", null, values);
			newUri = Uri.parse(BASE_PATH_NOTIFICATION + "/" + id);
			break;
		case REPORT_SUBATTRIBUTES:
			id = sqlDB.insert("ReportSubAttributes", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_SUBATTRIBUTES + "/" + id);
			break;
		case REPORT_SUBATTRIBUTES_ID:
			id = sqlDB.insert("ReportSubAttributes", null, values);
			newUri = Uri.parse(BASE_PATH_REPORT_SUBATTRIBUTES + "/" + id);
			break;

		// Numeric routes that have their own code but no case in this switch, such as branding
		// guidelines, end here and throw without inserting anything.
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// SQLiteDatabase.insert reports a failed write, such as a constraint violation, as -1
		// rather than throwing. This turns it into SQLException, so observers are not notified for
		// a row that doesn't exist.
		if (id < 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		// Notifies on the request URI, so cursors that query registered on that URI are told to
		// reload. For a numeric request the notification goes to the numeric URI, not to the
		// collection URI.
		getContext().getContentResolver().notifyChange(uri, null);
		// A report row with id 12 returns the content scheme, the authority and "report/12".
		// Passing that URI back to query matches REPORTS_ID and reads just that row.
		return Uri.parse("content://" + AUTHORITY + "/" + newUri);
	}

	/**
	 * Deletes rows from the table chosen by the switch and returns how many were removed.
	 * Collection branches pass selection and selectionArgs straight to SQLiteDatabase.delete.
	 * Numeric branches build a key condition from the last path segment and, when the caller also
	 * gave a selection, join the two with " and ".
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB = mTwoWayDatabaseHelper.getWritableDatabase();
		// Every reachable case assigns this, so the initial 0 is only the declared starting value.
		int rowsDeleted = 0;
		// Filled only by the numeric branches, from the digits that "#" guaranteed in the last
		// segment.
		String id;
		switch (uriType) {
		case USER_DETAILS:
			// With a null selection every row of the table is removed, and SQLiteDatabase.delete
			// then reports 0 instead of the real count. Passing "1" as the selection removes every
			// row and returns the number deleted.
			rowsDeleted = sqlDB.delete("userdetails", selection, selectionArgs);
			break;
		case USER_DETAILS_ID:
			id = uri.getLastPathSegment();
			// TextUtils.isEmpty is true for a null selection and for a zero-length one. In that
			// case null arguments are passed, because the key condition has no placeholders.
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("userdetails", "_id="
						+ id, null);
			} else {
				// The caller's selection is appended without parentheses, so "a=1 or b=2" binds as
				// "_id=N and a=1 or b=2". Callers mixing OR into a selection wrap it in
				// parentheses to keep the id filter on every branch.
				rowsDeleted = sqlDB.delete("userdetails", "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_GROUPS:
			rowsDeleted = sqlDB.delete("ReportGroup", selection, selectionArgs);
			break;
		case REPORT_GROUPS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("ReportGroup", "_id="
						+ id, null);
			} else {
				rowsDeleted = sqlDB.delete("ReportGroup", "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_TYPES:
			rowsDeleted = sqlDB.delete("ReportType", selection, selectionArgs);
			break;
		case REPORT_TYPES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("ReportType", "_id="
						+ id, null);
			} else {
				rowsDeleted = sqlDB.delete("ReportType", "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case NEWSLETTER:
			rowsDeleted = sqlDB.delete("NewsLetters", selection, selectionArgs);
			break;
		case NEWS_LETTER_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// NewsLetters rows are deleted by their id column, matching the filter query uses
				// for this route.
				rowsDeleted = sqlDB.delete("NewsLetters", "id="
						+ id, null);
			} else {
				rowsDeleted = sqlDB.delete("NewsLetters", "id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case EVENT:
			rowsDeleted = sqlDB.delete("Events", selection, selectionArgs);
			break;
		case EVENT_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("Events",
						"_id=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete("Events",
						"_id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case REPORTS:
			rowsDeleted = sqlDB.delete("Reports", selection, selectionArgs);
			break;
		case REPORTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("Reports", "_id=" + id,
						null);
			} else {
				rowsDeleted = sqlDB.delete("Reports", "_id=" + id
						+ " and " + selection, selectionArgs);
			}
			break;
		case REPORT_FEEDBACK:
			rowsDeleted = sqlDB.delete("ReportFeedback", selection, selectionArgs);
			break;
		case REPORT_DATA:
			rowsDeleted = sqlDB.delete("ReportsData", selection, selectionArgs);
			break;
		case REPORT_FEEDBACK_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("ReportFeedback", "_id="
						+ id, null);
			} else {
				rowsDeleted = sqlDB.delete("ReportFeedback", "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_DATA_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("ReportsData", "_id="
						+ id, null);
			} else {
				rowsDeleted = sqlDB.delete("ReportsData", "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		// Journal groups, journals and the other collection-only tables further down accept only a
		// selection here. A numeric URI for journals or journal groups has no case and reaches
		// default.
		case JOURNAL_GROUP:
			rowsDeleted = sqlDB.delete("JournalGroups", selection, selectionArgs);
			break;
		case JOURNAL:
			rowsDeleted = sqlDB.delete("Journals", selection, selectionArgs);
			break;
		case EMERGENCY:
			rowsDeleted = sqlDB.delete("Emergencies", selection, selectionArgs);
			break;
		case EMERGENCY_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Emergencies are deleted by emergency_id, the same column query filters on, so
				// one emergency URI reads and deletes the same rows.
				rowsDeleted = sqlDB.delete("Emergencies",
						"emergency_id=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete("Emergencies",
						"emergency_id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case EVENT_CHECK_LIST:
			rowsDeleted = sqlDB.delete("EventChecklist", selection, selectionArgs);
			break;
		case EVENT_CHECK_LIST_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Deletes every checklist row with this event_id, the same rows query returns for
				// this URI.
				rowsDeleted = sqlDB.delete("EventChecklist",
						"event_id=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete("EventChecklist",
						"event_id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case SAMPLE_STATEMENTS:
			rowsDeleted = sqlDB.delete("SampleStatements", selection, selectionArgs);
			break;
		case SAMPLE_STATEMENTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("SampleStatements",
						"sample_statement_id=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete("SampleStatements",
						"sample_statement_id=" + id + " and "
								+ selection, selectionArgs);
			}
			break;
		case BOARD_AND_STAFF:
			rowsDeleted = sqlDB.delete("board_staff_members", selection, selectionArgs);
			break;
		case BOARD_AND_STAFF_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// This branch matches board and staff rows by a column named id.
				rowsDeleted = sqlDB.delete("board_staff_members", "id="
						+ id, null);
			} else {
				rowsDeleted = sqlDB.delete("board_staff_members", "id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case BRANDING_GUIDELINES:
			rowsDeleted = sqlDB.delete("BrandingGuideLines", selection, selectionArgs);
			break;
		case BRANDING_GUIDELINES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("BrandingGuideLines", "_id="
						+ id, null);
			} else {
				rowsDeleted = sqlDB.delete("BrandingGuideLines", "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case COMMITTEES:
			rowsDeleted = sqlDB.delete("committees", selection, selectionArgs);
			break;
		case COMMITTEES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Committees are deleted by committee_id, in line with the query and update
				// branches for the same route.
				rowsDeleted = sqlDB.delete("committees",
						"committee_id=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete("committees",
						"committee_id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case COMMITTEES_MEMBER:
			rowsDeleted = sqlDB.delete("committee_members", selection, selectionArgs);
			break;
		case COMMITTEES_MEMBER_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("committee_members",
						"committees_member_id=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete("committee_members",
						"committees_member_id=" + id + " and "
								+ selection, selectionArgs);
			}
			break;
		case CONTACTS:
			rowsDeleted = sqlDB.delete("contacts", selection, selectionArgs);
			break;
		case CONTACTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("contacts", "_id=" + id,
						null);
			} else {
				rowsDeleted = sqlDB.delete("contacts", "_id=" + id
						+ " and " + selection, selectionArgs);
			}
			break;
		case AREA:
			rowsDeleted = sqlDB.delete("Area", selection, selectionArgs);
			break;
		case AREA_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("Area", "_id=" + id,
						null);
			} else {
				rowsDeleted = sqlDB.delete("Area", "_id=" + id
						+ " and " + selection, selectionArgs);
			}
			break;
		case DESTINATION:
			rowsDeleted = sqlDB.delete("Destination", selection, selectionArgs);
			break;
		case DESTINATION_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("Destination", "_id=" + id,
						null);
			} else {
				rowsDeleted = sqlDB.delete("Destination", "_id=" + id
						+ " and " + selection, selectionArgs);
			}
			break;
		case DESTINATION_CONTACTS:
			rowsDeleted = sqlDB.delete("DestinationContacts", selection, selectionArgs);
			break;
		case DESTINATION_CONTACTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("DestinationContacts", "_id=" + id,
						null);
			} else {
				rowsDeleted = sqlDB.delete("DestinationContacts", "_id=" + id
						+ " and " + selection, selectionArgs);
			}
			break;
		case REPORT_ATTRIBUTES:
			rowsDeleted = sqlDB.delete("ReportAttributes", selection, selectionArgs);
			break;
		case REPORT_ATTRIBUTES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("ReportAttributes", "_id=" + id,
						null);
			} else {
				rowsDeleted = sqlDB.delete("ReportAttributes", "_id=" + id
						+ " and " + selection, selectionArgs);
			}
			break;
		case BASE_FLEET:
			rowsDeleted = sqlDB.delete("base_fleet", selection, selectionArgs);
			break;
		case SURVEY_QUESTION:
			rowsDeleted = sqlDB.delete("SurveyQuestion", selection, selectionArgs);
			break;
		case SURVEY_QUESTION_OPTION:
			rowsDeleted = sqlDB.delete("SurveyQuestionOption", selection, selectionArgs);
			break;
		case SURVEY_FEED:
			rowsDeleted = sqlDB.delete("SurveyFeeds", selection, selectionArgs);
			break;
		case DOCUMENT:
			rowsDeleted = sqlDB.delete("DocumentTable", selection, selectionArgs);
			break;
		case NAVIGATION_ITEM:
			rowsDeleted = sqlDB.delete("NavigationItemStringTable", selection, selectionArgs);
			break;
		case DESTINATION_REVIEW:
			rowsDeleted = sqlDB.delete("DestinationRating", selection, selectionArgs);
			break;
		case CURRENT_ISSUE:
			rowsDeleted = sqlDB.delete("CurrentIssueTable", selection, selectionArgs);
			break;
		case ISSUE_DATA:
			rowsDeleted = sqlDB.delete("IssueDataTable", selection, selectionArgs);
			break;
		case LABEL_DETAIL:
			rowsDeleted = sqlDB.delete("label_details", selection, selectionArgs);
			break;
		case NOTIFICATION:
			rowsDeleted = sqlDB.delete("Notifications", selection, selectionArgs);
			break;
		case NOTIFICATION_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Notifications are deleted by notification_id. An extra caller selection is
				// joined with " and " the same way as for the _id tables.
				rowsDeleted = sqlDB.delete("Notifications",
						"notification_id=" + id, null);
			} else {
				rowsDeleted = sqlDB.delete("Notifications",
						"notification_id=" + id + " and " + selection,
						selectionArgs);
			}

			break;
		case REPORT_SUBATTRIBUTES:
			rowsDeleted = sqlDB.delete("ReportSubAttributes", selection, selectionArgs);
			break;
		case REPORT_SUBATTRIBUTES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsDeleted = sqlDB.delete("ReportSubAttributes", "_id=" + id,
						null);
			} else {
				rowsDeleted = sqlDB.delete("ReportSubAttributes", "_id=" + id + " and "
								+ selection, selectionArgs);
			}
			break;
		// Document groups can be deleted only through the collection URI. A "documentgroup/N" URI
		// carries its own code, has no case here and reaches default.
		case DOCUMENT_GROUP:
			rowsDeleted = sqlDB.delete("DocumentGroups", selection, selectionArgs);
			break;
		// URIs for single journal groups, journals and document groups end here and throw before
		// any row is deleted or any observer is notified.
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Notifies even when nothing matched and the count is 0, so observers may reload without
		// any change.
		getContext().getContentResolver().notifyChange(uri, null);
		// For a collection delete with a null selection this is 0, even though the table was
		// emptied, as described in the first case.
		return rowsDeleted;
	}

	/**
	 * Changes the columns in values on rows of the table chosen by the switch and returns the
	 * number of rows changed. The routing mirrors delete: collection branches pass the caller's
	 * selection through, while numeric branches build a key condition and append any selection
	 * with " and ".
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int uriType = sUriMatcher.match(uri);
		SQLiteDatabase sqlDB = mTwoWayDatabaseHelper.getWritableDatabase();
		// Every reachable case that reports a count assigns this before the notification below.
		int rowsUpdated = 0;
		String id;
		switch (uriType) {
		case USER_DETAILS:
			// A null selection applies values to every row of the table. Unlike delete,
			// SQLiteDatabase.update returns the real count in that case.
			rowsUpdated = sqlDB.update("userdetails", values, selection, selectionArgs);
			break;
		case USER_DETAILS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// With no caller selection the arguments are dropped, because the key condition is
				// a literal number with no placeholders.
				rowsUpdated = sqlDB.update("userdetails", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("userdetails", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_GROUPS:
			rowsUpdated = sqlDB.update("ReportGroup", values, selection, selectionArgs);
			break;
		case REPORT_GROUPS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("ReportGroup", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("ReportGroup", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_TYPES:
			rowsUpdated = sqlDB.update("ReportType", values, selection, selectionArgs);
			break;
		case REPORT_TYPES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("ReportType", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("ReportType", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case NEWSLETTER:
			rowsUpdated = sqlDB.update("NewsLetters", values, selection, selectionArgs);
			break;
		case NEWS_LETTER_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// NewsLetters rows are updated by their id column, as in query and delete for this
				// route.
				rowsUpdated = sqlDB.update("NewsLetters", values,
						"id=" + id, null);
			} else {
				rowsUpdated = sqlDB.update("NewsLetters", values,
						"id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case EVENT:
			rowsUpdated = sqlDB.update("Events", values, selection, selectionArgs);
			break;
		case EVENT_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("Events", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("Events", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORTS:
			rowsUpdated = sqlDB.update("Reports", values, selection, selectionArgs);
			break;
		case REPORTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("Reports", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("Reports", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_FEEDBACK:
			rowsUpdated = sqlDB.update("ReportFeedback", values, selection, selectionArgs);
			break;
		case REPORT_DATA:
			rowsUpdated = sqlDB.update("ReportsData", values, selection, selectionArgs);
			break;
		case REPORT_FEEDBACK_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("ReportFeedback", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("ReportFeedback", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_DATA_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("ReportsData", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("ReportsData", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		// Journal groups and journals have only collection cases here, so a selection is the only
		// way to pick rows. Their numeric URIs reach default.
		case JOURNAL_GROUP:
			rowsUpdated = sqlDB.update("JournalGroups", values, selection, selectionArgs);
			break;
		case JOURNAL:
			rowsUpdated = sqlDB.update("Journals", values, selection, selectionArgs);
			break;
		case EMERGENCY:
			rowsUpdated = sqlDB.update("Emergencies", values, selection, selectionArgs);
			break;
		case EMERGENCY_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Emergency updates match on emergency_id, the same column query and delete use
				// for this route.
				rowsUpdated = sqlDB.update("Emergencies", values,
						"emergency_id=" + id, null);
			} else {
				rowsUpdated = sqlDB.update("Emergencies", values,
						"emergency_id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case EVENT_CHECK_LIST:
			rowsUpdated = sqlDB.update("EventChecklist", values, selection, selectionArgs);
			break;
		case EVENT_CHECK_LIST_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Applies values to every checklist row with this event_id, the rows query returns
				// for the same URI.
				rowsUpdated = sqlDB.update("EventChecklist", values,
						"event_id=" + id, null);
			} else {
				rowsUpdated = sqlDB.update("EventChecklist", values,
						"event_id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case SAMPLE_STATEMENTS:
			rowsUpdated = sqlDB.update("SampleStatements", values, selection, selectionArgs);
			break;
		case SAMPLE_STATEMENTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				sqlDB.update("SampleStatements", values,
						"sample_statement_id=" + id, null);
			} else {
				sqlDB.update("SampleStatements", values,
						"sample_statement_id=" + id + " and "
								+ selection, selectionArgs);
			}
			rowsUpdated = sqlDB.update("board_staff_members", values, selection, selectionArgs);
			break;
		case BOARD_AND_STAFF:
			rowsUpdated = sqlDB.update("board_staff_members", values, selection, selectionArgs);
			break;
		case BOARD_AND_STAFF_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Board and staff rows are matched here on a column named id.
				rowsUpdated = sqlDB.update("board_staff_members", values,
						"id=" + id, null);
			} else {
				rowsUpdated = sqlDB.update("board_staff_members", values,
						"id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		// Branding guidelines can be updated only through the collection URI. A numeric URI for
		// them has no case and reaches default.
		case BRANDING_GUIDELINES:
			rowsUpdated = sqlDB.update("BrandingGuideLines", values, selection, selectionArgs);
			break;
		case COMMITTEES:
			rowsUpdated = sqlDB.update("committees", values, selection, selectionArgs);
			break;
		case COMMITTEES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Committee updates match on committee_id, as in query and delete for this route.
				rowsUpdated = sqlDB.update("committees", values,
						"committee_id=" + id, null);
			} else {
				rowsUpdated = sqlDB.update("committees", values,
						"committee_id=" + id + " and " + selection,
						selectionArgs);
			}
			break;
		case COMMITTEES_MEMBER:
			rowsUpdated = sqlDB.update("committee_members", values, selection, selectionArgs);
			break;
		case COMMITTEES_MEMBER_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				sqlDB.update("committee_members", values,
						"committee_id=" + id, null);
				rowsUpdated = sqlDB.update("contacts", values, selection, selectionArgs);
			} else {
				sqlDB.update("committee_members", values,
						"committee_id=" + id + " and " + selection,
						selectionArgs);
				rowsUpdated = sqlDB.update("contacts", values, selection, selectionArgs);
			}
			break;
		case CONTACTS:
			// Contacts use _id for their numeric route, like most tables in this provider.
			rowsUpdated = sqlDB.update("contacts", values, selection, selectionArgs);
			break;
		case CONTACTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("contacts", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("contacts", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case AREA:
			rowsUpdated = sqlDB.update("Area", values, selection, selectionArgs);
			break;
		case AREA_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("Area", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("Area", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case DESTINATION:
			rowsUpdated = sqlDB.update("Destination", values, selection, selectionArgs);
			break;
		case DESTINATION_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("Destination", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("Destination", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case DESTINATION_CONTACTS:
			rowsUpdated = sqlDB.update("DestinationContacts", values, selection, selectionArgs);
			break;
		case DESTINATION_CONTACTS_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("DestinationContacts", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("DestinationContacts", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_ATTRIBUTES:
			rowsUpdated = sqlDB.update("ReportAttributes", values, selection, selectionArgs);
			break;
		case REPORT_ATTRIBUTES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("ReportAttributes", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("ReportAttributes", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case BASE_FLEET:
			rowsUpdated = sqlDB.update("base_fleet", values, selection, selectionArgs);
			break;
		case SURVEY_QUESTION:
			rowsUpdated = sqlDB.update("SurveyQuestion", values, selection, selectionArgs);
			break;
		case SURVEY_QUESTION_OPTION:
			rowsUpdated = sqlDB.update("SurveyQuestionOption", values, selection, selectionArgs);
			break;
		case SURVEY_FEED:
			rowsUpdated = sqlDB.update("SurveyFeeds", values, selection, selectionArgs);
			break;
		case DOCUMENT:
			rowsUpdated = sqlDB.update("DocumentTable", values, selection, selectionArgs);
			break;
		case NAVIGATION_ITEM:
			rowsUpdated = sqlDB.update("NavigationItemStringTable", values, selection, selectionArgs);
			break;
		case DESTINATION_REVIEW:
			rowsUpdated = sqlDB.update("DestinationRating", values, selection, selectionArgs);
			break;
		case CURRENT_ISSUE:
			rowsUpdated = sqlDB.update("CurrentIssueTable", values, selection, selectionArgs);
			break;
		case ISSUE_DATA:
			rowsUpdated = sqlDB.update("IssueDataTable", values, selection, selectionArgs);
			break;
		case LABEL_DETAIL:
			rowsUpdated = sqlDB.update("label_details", values, selection, selectionArgs);
			break;
		case NOTIFICATION:
			rowsUpdated = sqlDB.update("Notifications", values, selection, selectionArgs);
			break;
		case NOTIFICATION_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				// Notification updates match on notification_id, keeping one notification URI
				// pointed at the same row in all three methods.
				rowsUpdated = sqlDB.update("Notifications", values, "notification_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("Notifications", values, "notification_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		case REPORT_SUBATTRIBUTES:
			rowsUpdated = sqlDB.update("ReportSubAttributes", values, selection, selectionArgs);
			break;
		case REPORT_SUBATTRIBUTES_ID:
			id = uri.getLastPathSegment();
			if (TextUtils.isEmpty(selection)) {
				rowsUpdated = sqlDB.update("ReportSubAttributes", values, "_id="
						+ id, null);
			} else {
				rowsUpdated = sqlDB.update("ReportSubAttributes", values, "_id="
						+ id + " and " + selection, selectionArgs);
			}
			break;
		// Document groups are updated only through the collection URI. Their numeric URI reaches
		// default.
		case DOCUMENT_GROUP:
			rowsUpdated = sqlDB.update("DocumentGroups", values, selection, selectionArgs);
			break;
		// Numeric URIs for journal groups, journals, branding guidelines and document groups end
		// here and throw before anything is updated or notified.
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Notifies on the request URI even when no row changed, so observers may reload
		// needlessly.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

	/**
	 * Inserts every element of values into one table inside a single transaction and returns the
	 * array length when all succeed. Unlike insert, it uses CONFLICT_REPLACE, so a row whose
	 * primary key or unique column clashes with an existing row replaces that row instead of
	 * failing. The notification is sent once per batch.
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int uriType = sUriMatcher.match(uri);
		String tableName;
		// For each collection code, the table name is the same one insert, delete and update use,
		// so bulk and single-row writes land in the same table. Numeric codes have no case in this
		// switch.
		switch (uriType) {

			case USER_DETAILS:
				tableName = "userdetails";
				break;
			case REPORT_GROUPS:
				tableName = "ReportGroup";
				break;
			case REPORT_TYPES:
				tableName = "ReportType";
				break;
			case NEWSLETTER:
				tableName = "NewsLetters";
				break;
			case EVENT:
				tableName = "Events";
				break;
			case REPORTS:
				tableName = "Reports";
				break;
			case REPORT_FEEDBACK:
				tableName = "ReportFeedback";
				break;
			case REPORT_DATA:
				tableName = "ReportsData";
				break;
			case JOURNAL_GROUP:
				tableName = "JournalGroups";
				break;
			case JOURNAL:
				tableName = "Journals";
				break;
			case EMERGENCY:
				tableName = "Emergencies";
				break;
			case EVENT_CHECK_LIST:
				tableName = "EventChecklist";
				break;
			case SAMPLE_STATEMENTS:
				tableName = "SampleStatements";
				break;
			case BOARD_AND_STAFF:
				tableName = "board_staff_members";
				break;
			case BRANDING_GUIDELINES:
				tableName = "BrandingGuideLines";
				break;
			case COMMITTEES:
				tableName = "committees";
				break;
			case COMMITTEES_MEMBER:
				tableName = "committee_members";
				break;
			case CONTACTS:
				tableName = "contacts";
				break;
			case AREA:
				tableName = "Area";
				break;
			case DESTINATION:
				tableName = "Destination";
				break;
			case DESTINATION_CONTACTS:
				tableName = "DestinationContacts";
				break;
			case REPORT_ATTRIBUTES:
				tableName = "ReportAttributes";
				break;
			case BASE_FLEET:
				tableName = "base_fleet";
				break;
			case SURVEY_QUESTION:
				tableName = "SurveyQuestion";
				break;
			case SURVEY_QUESTION_OPTION:
				tableName = "SurveyQuestionOption";
				break;
			case SURVEY_FEED:
				tableName = "SurveyFeeds";
				break;
			case DOCUMENT:
				tableName = "DocumentTable";
				break;
			case NAVIGATION_ITEM:
				tableName = "NavigationItemStringTable";
				break;
			case DESTINATION_REVIEW:
				tableName = "DestinationRating";
				break;
			case CURRENT_ISSUE:
				tableName = "CurrentIssueTable";
				break;
			case ISSUE_DATA:
				tableName = "IssueDataTable";
				break;
			case LABEL_DETAIL:
				tableName = "label_details";
				break;
			case NOTIFICATION:
				tableName = "Notifications";
				break;
			case REPORT_SUBATTRIBUTES:
				tableName = "ReportSubAttributes";
				break;
			case DOCUMENT_GROUP:
				tableName = "DocumentGroups";
				break;
			default:
				tableName = "";
				break;
		
		}
		// The handle is fetched after the table is chosen and is used for the whole batch.
		SQLiteDatabase sqlDB = mTwoWayDatabaseHelper.getWritableDatabase();
		// All rows go into one transaction: either all of them are committed or, if any insert
		// throws, none are. The batch is also committed once rather than once per row.
		sqlDB.beginTransaction();
		try {
			// With an empty array the loop never runs, the empty transaction commits, observers
			// are notified and 0 is returned. A null array throws NullPointerException here, and
			// the finally block still ends the transaction.
			for (ContentValues cv : values) {
				// On a primary-key or unique clash, SQLite deletes the existing row and inserts
				// this one. Sending a row again with the same keys therefore overwrites the stored
				// row rather than adding a duplicate.
				long newID = sqlDB.insertWithOnConflict(tableName, null, cv,
						SQLiteDatabase.CONFLICT_REPLACE);
				// A constraint error throws from insertWithOnConflict itself, and a -1 result is
				// turned into SQLException here. Either way setTransactionSuccessful is skipped
				// and the finally block rolls back the rows already inserted in this call, so
				// three rows whose third fails leave the table unchanged.
				if (newID < 0) {
					throw new SQLException("Failed to insert row into " + uri);
				}
			}
			// Only marks the transaction for commit; the commit itself happens in endTransaction
			// in the finally block.
			sqlDB.setTransactionSuccessful();
			// One notification covers the whole batch rather than one per row, and it is skipped
			// when any row fails.
			getContext().getContentResolver().notifyChange(uri, null);
			// Every failed row throws before this point, so reaching it means every element was
			// written and the array length equals the rows inserted or replaced.
			return values.length;
		} finally {
			// Runs on both paths. It commits if setTransactionSuccessful was reached and otherwise
			// rolls back, then ends the transaction on this connection.
			sqlDB.endTransaction();
		}
	}

}
