/*
 * Caches the current-issues list in three local tables and reads it back as a list of
 * CurrentIssueObj, each carrying its issue data and label. insertData clears the tables, drops
 * items whose section flag in NavigationMenuUtils is off, and writes the rest as three parallel
 * arrays in one index order. getData later rejoins the tables purely by row position. Before each
 * load started by loadData, recurring events are rolled forward so their stored start and end land
 * on or after the start of today. The static methods and insertData lock on the class object and
 * use the static context stored by the constructor.
 */
package com.app.twoway.database.CurrentIssue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.app.twoway.data.AppConstant;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.listener.onCurrentIssueDataLoadListener;
import com.app.twoway.object.JsonModels;
import com.app.twoway.util.NavigationMenuUtils;
import com.app.twoway.util.TimeUtils;
import com.app.twoway.util.UtilityFunctions;

import java.util.ArrayList;
import java.util.Calendar;

public class CurrentIssueHelper implements AppConstant {
    /**
     * Instance handles used only by the write path; the static read path fetches its own handles
     * through each Api's getInstance with mContext.
     */
    private CurrentIssueApi currentIssueApi;
    private IssueDataApi issueDataApi;
private    LabelDetailsAPI labelDetailsAPI;

    /**
     * Lazily created singleton; resetInstance sets it back to null so the next getInstance builds
     * a new one.
     */
    private static CurrentIssueHelper mHelper = null;
    /**
     * Shared by every static method and overwritten by each constructor call, so static reads use
     * the context of the most recently built instance; it is null until one exists.
     */
    private static Context mContext;

    /**
     * Being public, a direct call also replaces the shared mContext without changing mHelper.
     */
    public CurrentIssueHelper(Context context) {
        mContext = context;
        currentIssueApi = CurrentIssueApi.getInstance(context);
        issueDataApi = IssueDataApi.getInstance(context);
        labelDetailsAPI = LabelDetailsAPI.getInstance(context);
    }

    /**
     * Only the first call's context is used; later contexts are ignored until resetInstance. The
     * null check and creation are not synchronized.
     */
    public static CurrentIssueHelper getInstance(Context context) {
        if (mHelper == null) {
            mHelper = new CurrentIssueHelper(context);
        }
        return mHelper;
    }

    /**
     * mContext is left as it is; the next getInstance builds a new helper, which stores the new
     * context.
     */
    public static void resetInstance() {
        mHelper=null;
    }

   /**
    * The roll-forward must run first so that getData reads the updated eventTimestamp and
    * eventEndTimestamp values; this runs on the AsyncTask's background thread.
    */
   private static ArrayList<JsonModels.CurrentIssueObj> getDataFromDatabase() {
        calculateNextEventForRecurringEvents();
        return getData();
    }
    /**
     * A null cursor gives an empty list; a non-null cursor is read fully and closed before
     * returning.
     */
    private static ArrayList<ParentObJ> getRecurringEvents() {
        ArrayList<ParentObJ> array = new ArrayList<>();
        Cursor cursor = IssueDataApi.getInstance(mContext).getAllRecurringEvents();
        if (cursor != null) {

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                array.add(getEvent(cursor));
            }

            cursor.close();
        }
        return array;
    }
    /**
     * Reads the row the cursor is on without moving it, and takes only the id and the recurrence
     * fields that calculateNextEventForRecurringEvents needs.
     */
    private static ParentObJ getEvent(Cursor cursor) {
        ParentObJ event = new ParentObJ();
        event.id = cursor.getInt(cursor.getColumnIndex("id"));
        event.eventTimestamp = cursor.getInt(cursor.getColumnIndex("eventTimestamp"));
        event.eventEndTimestamp = cursor.getInt(cursor.getColumnIndex("eventEndTimestamp"));
        event.event_type = cursor.getInt(cursor.getColumnIndex("event_type"));
        event.recurring_type = cursor.getInt(cursor.getColumnIndex("event_recurring_type"));
        event.custom_recurring_number = cursor.getInt(cursor.getColumnIndex("custom_recurring_number"));
        event.custom_recurring_type = cursor.getInt(cursor.getColumnIndex("custom_recurring_type"));
        event.event_expiry_timestamp = cursor.getLong(cursor.getColumnIndex("event_expiry_timestamp"));
        event.event_recurring_start_timestamp = cursor.getLong(cursor.getColumnIndex("event_recurring_start_timestamp"));
        event.event_recurring_end_timestamp = cursor.getLong(cursor.getColumnIndex("event_recurring_end_timestamp"));
        return event;
    }
    /**
     * Steps each recurring event from its anchor (event_recurring_start_timestamp and
     * event_recurring_end_timestamp, in seconds) until the start reaches today's day start, then
     * writes the result to eventTimestamp and eventEndTimestamp. The anchors are not changed here,
     * so every run starts again from them. Example: a weekly event anchored 10 days before today's
     * start steps to 3 days ago, which is still earlier, then to 4 days ahead, where the loop
     * stops and that value is written.
     */
    private static synchronized void calculateNextEventForRecurringEvents() {
        ArrayList<ParentObJ> events = getRecurringEvents();
        for (int i = 0; i < events.size(); i++) {
            ParentObJ event = events.get(i);
            if (event != null) {
                // Read once per event. If the anchor is already at or after this cutoff, the loop
                // is skipped and the anchor itself is written back.
                long currentTimeInSecondsAtDayStart = TimeUtils.getCurrentTimeInSecondsAtDayStart();
                long startTimeInSeconds = event.event_recurring_start_timestamp;
                long endTimeInSeconds = event.event_recurring_end_timestamp;
                while (startTimeInSeconds < currentTimeInSecondsAtDayStart) {
                    // The calendars are rebuilt from seconds on each pass, so month and year steps
                    // follow Calendar.add in the local time zone rather than fixed second counts.
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTimeInMillis(startTimeInSeconds * 1000);
                    Calendar endTime = Calendar.getInstance();
                    endTime.setTimeInMillis(endTimeInSeconds * 1000);
                    // Codes 1 to 6 choose the step. With any other value startTime does not move,
                    // and the check below ends the loop.
                    switch (event.recurring_type) {
                        case 1:
                            // daily
                            startTime.add(Calendar.DAY_OF_YEAR, 1);
                            // The end is shifted only when UtilityFunctions.hasEventEndTime
                            // accepts it; otherwise the anchor end is written back unchanged.
                            if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                endTime.add(Calendar.DAY_OF_YEAR, 1);
                            }
                            break;
                        case 2:
                            // weekly
                            startTime.add(Calendar.WEEK_OF_YEAR, 1);
                            if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                endTime.add(Calendar.WEEK_OF_YEAR, 1);
                            }
                            break;
                        case 3:
                            // fortnightly
                            startTime.add(Calendar.DAY_OF_YEAR, 14);
                            if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                endTime.add(Calendar.DAY_OF_YEAR, 14);
                            }
                            break;
                        case 4:
                            // monthly
                            startTime.add(Calendar.MONTH, 1);
                            if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                endTime.add(Calendar.MONTH, 1);
                            }
                            break;
                        case 5:
                            // yearly
                            startTime.add(Calendar.YEAR, 1);
                            if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                endTime.add(Calendar.YEAR, 1);
                            }
                            break;
                        case 6:
                            // custom interval
                            switch (event.custom_recurring_type) {
                                case 1:
                                    startTime.add(Calendar.DAY_OF_YEAR, event.custom_recurring_number);
                                    if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                        endTime.add(Calendar.DAY_OF_YEAR, event.custom_recurring_number);
                                    }
                                    break;
                                case 2:
                                    startTime.add(Calendar.WEEK_OF_YEAR, event.custom_recurring_number);
                                    if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                        endTime.add(Calendar.WEEK_OF_YEAR, event.custom_recurring_number);
                                    }
                                    break;
                                case 3:
                                    startTime.add(Calendar.MONTH, event.custom_recurring_number);
                                    if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                        endTime.add(Calendar.MONTH, event.custom_recurring_number);
                                    }
                                    break;
                                case 4:
                                    startTime.add(Calendar.YEAR, event.custom_recurring_number);
                                    if (UtilityFunctions.hasEventEndTime(endTimeInSeconds)) {
                                        endTime.add(Calendar.YEAR, event.custom_recurring_number);
                                    }
                                    break;
                            }
                            break;
                    }

                    // A step that would pass event_expiry_timestamp is dropped and the loop ends.
                    // An expired series therefore keeps its last occurrence on or before expiry,
                    // which can lie in the past.
                    // A step that doesn't move forward (an unknown type or an interval of 0)
                    // ends the loop as well.
                    if (startTime.getTimeInMillis() / 1000 <= event.event_expiry_timestamp
                            && startTime.getTimeInMillis() / 1000 > startTimeInSeconds) {
                        // Kept in whole seconds; the division by 1000 truncates the milliseconds.
                        startTimeInSeconds = startTime.getTimeInMillis() / 1000;
                        endTimeInSeconds = endTime.getTimeInMillis() / 1000;
                    } else {
                        break;
                    }
                }
                // The update runs for every non-null event, including those that took no step.
                ContentValues cv = new ContentValues();
                cv.put("eventTimestamp", startTimeInSeconds);
                cv.put("eventEndTimestamp", endTimeInSeconds);
                // Keyed by the id column of the issue-data row that getEvent read.
                IssueDataApi.getInstance(mContext).updateIssueData(cv, event.id);


            }
        }

    }

    /**
     * Pairs rows by position only. The nth current-issue row gets the nth issue-data row and the
     * nth label row, with no id matching, so results are correct only if the tables return rows in
     * the order insertBulkCurrentIssues wrote them. Returns an empty list when either of the first
     * two cursors is null or there are no current issues. Holds the class lock, like insertData.
     */
    public static synchronized ArrayList<JsonModels.CurrentIssueObj> getData()
    {
        Cursor currentIssueCursor = CurrentIssueApi.getInstance(mContext).getAllCurrentIssues();
        Cursor issueDataCursor = IssueDataApi.getInstance(mContext).getAllIssueData();
        Cursor labelDetailsCursor = LabelDetailsAPI.getInstance(mContext).getAllLabelDetails();

        ArrayList<JsonModels.CurrentIssueObj> cursorObjArrayList = new ArrayList<>();
        // The label cursor is not part of this condition; it is closed separately at the end.
        if (currentIssueCursor != null && issueDataCursor != null) {
            if (currentIssueCursor.getCount()>0) {
                currentIssueCursor.moveToFirst();
                        issueDataCursor.moveToFirst();
                        labelDetailsCursor.moveToFirst();
                while (!currentIssueCursor.isAfterLast()) {

                    JsonModels.CurrentIssueObj cursorObj = new JsonModels.CurrentIssueObj();
                    // The new ParentObJ already has a label_details object from its field
                    // initializer, so label fields can be assigned below without creating one.
                    cursorObj.issue_data = new ParentObJ();

                    cursorObj.action_bar_text = currentIssueCursor.getString(currentIssueCursor.getColumnIndex("action_bar_text"));
                    cursorObj.description = currentIssueCursor.getString(currentIssueCursor.getColumnIndex("description"));
                    cursorObj.id = currentIssueCursor.getInt(currentIssueCursor.getColumnIndex("id"));
                    cursorObj.nid = currentIssueCursor.getInt(currentIssueCursor.getColumnIndex("nid"));
                    cursorObj.ntype = currentIssueCursor.getInt(currentIssueCursor.getColumnIndex("ntype"));
                    cursorObj.status = currentIssueCursor.getInt(currentIssueCursor.getColumnIndex("status"));
                    cursorObj.title = currentIssueCursor.getString(currentIssueCursor.getColumnIndex("title")).trim();

                    // With no issue-data rows, issue_data keeps its defaults and no label is read.
                    if (issueDataCursor != null && issueDataCursor.getCount()>0) {


                        cursorObj.issue_data.admin_id = issueDataCursor.getInt(issueDataCursor.getColumnIndex("admin_id"));
                        cursorObj.issue_data.created_on = issueDataCursor.getInt(issueDataCursor.getColumnIndex("created_on"));
                        cursorObj.issue_data.date = issueDataCursor.getString(issueDataCursor.getColumnIndex("date"));
                        cursorObj.issue_data.dateTimeStamp = issueDataCursor.getInt(issueDataCursor.getColumnIndex("dateTimeStamp"));
                        cursorObj.issue_data.description = issueDataCursor.getString(issueDataCursor.getColumnIndex("description"));
                        cursorObj.issue_data.documents = issueDataCursor.getString(issueDataCursor.getColumnIndex("documents"));
                        cursorObj.issue_data.eventTimestamp = issueDataCursor.getInt(issueDataCursor.getColumnIndex("eventTimestamp"));
                        cursorObj.issue_data.eventEndTimestamp = issueDataCursor.getInt(issueDataCursor.getColumnIndex("eventEndTimestamp"));
                        cursorObj.issue_data.event_datetime = issueDataCursor.getString(issueDataCursor.getColumnIndex("event_datetime"));
                        cursorObj.issue_data.group_name = issueDataCursor.getString(issueDataCursor.getColumnIndex("group_name"));
                        cursorObj.issue_data.id = issueDataCursor.getInt(issueDataCursor.getColumnIndex("id"));
                        cursorObj.issue_data.image = issueDataCursor.getString(issueDataCursor.getColumnIndex("image"));
                        // The booleans are stored as 1 and 0, so 1 reads back as true.
                        cursorObj.issue_data.isArchive = issueDataCursor.getInt(issueDataCursor.getColumnIndex("isArchive")) == 1;
                        cursorObj.issue_data.isChecked = issueDataCursor.getInt(issueDataCursor.getColumnIndex("isChecked")) == 1;
                        cursorObj.issue_data.isPast = issueDataCursor.getInt(issueDataCursor.getColumnIndex("isPast")) == 1;
                        cursorObj.issue_data.issue_highlights = issueDataCursor.getString(issueDataCursor.getColumnIndex("issue_highlights"));
                        cursorObj.issue_data.is_deleted = issueDataCursor.getInt(issueDataCursor.getColumnIndex("is_deleted"));
                        cursorObj.issue_data.journal_group_id = issueDataCursor.getInt(issueDataCursor.getColumnIndex("journal_group_id"));
                        cursorObj.issue_data.journal_name = issueDataCursor.getString(issueDataCursor.getColumnIndex("journal_name"));
                        cursorObj.issue_data.label_id = issueDataCursor.getInt(issueDataCursor.getColumnIndex("label_id"));
                        cursorObj.issue_data.location = issueDataCursor.getString(issueDataCursor.getColumnIndex("location"));
                        cursorObj.issue_data.read_status = issueDataCursor.getInt(issueDataCursor.getColumnIndex("read_status"));
                        cursorObj.issue_data.report_id = issueDataCursor.getInt(issueDataCursor.getColumnIndex("report_id"));
                        // _rowId and row_id are separate columns, mapped to rowId and row_id
                        // respectively.
                        cursorObj.issue_data.rowId = issueDataCursor.getInt(issueDataCursor.getColumnIndex("_rowId"));
                        cursorObj.issue_data.row_id = issueDataCursor.getInt(issueDataCursor.getColumnIndex("row_id"));
                        cursorObj.issue_data.rsvp = issueDataCursor.getInt(issueDataCursor.getColumnIndex("rsvp"));
                        cursorObj.issue_data.rsvp_status = issueDataCursor.getString(issueDataCursor.getColumnIndex("rsvp_status"));
                        cursorObj.issue_data.subject = issueDataCursor.getString(issueDataCursor.getColumnIndex("subject"));
                        cursorObj.issue_data.title = issueDataCursor.getString(issueDataCursor.getColumnIndex("title"));
                        cursorObj.issue_data.updated_on = issueDataCursor.getInt(issueDataCursor.getColumnIndex("updated_on"));
                        cursorObj.issue_data.event_type = issueDataCursor.getInt(issueDataCursor.getColumnIndex("event_type"));
                        cursorObj.issue_data.recurring_type = issueDataCursor.getInt(issueDataCursor.getColumnIndex("event_recurring_type"));
                        cursorObj.issue_data.custom_recurring_number = issueDataCursor.getInt(issueDataCursor.getColumnIndex("custom_recurring_number"));
                        cursorObj.issue_data.custom_recurring_type = issueDataCursor.getInt(issueDataCursor.getColumnIndex("custom_recurring_type"));
                        // These three values are the recurrence anchors, read back alongside the
                        // rolled-forward eventTimestamp and eventEndTimestamp.
                        cursorObj.issue_data.event_expiry_timestamp = issueDataCursor.getLong(issueDataCursor.getColumnIndex("event_expiry_timestamp"));
                        cursorObj.issue_data.event_recurring_start_timestamp = issueDataCursor.getLong(issueDataCursor.getColumnIndex("event_recurring_start_timestamp"));
                        cursorObj.issue_data.event_recurring_end_timestamp = issueDataCursor.getLong(issueDataCursor.getColumnIndex("event_recurring_end_timestamp"));
                        cursorObj.issue_data.airline_group_codes = issueDataCursor.getString(issueDataCursor.getColumnIndex("airline_group_codes"));
                        cursorObj.issue_data.user_id = issueDataCursor.getInt(issueDataCursor.getColumnIndex("user_id"));

                        // Advanced after each read so that the next current issue takes the next
                        // issue-data row.
                        issueDataCursor.moveToNext();

                        // Nested inside the issue-data branch, so the label cursor advances only
                        // when issue data exists.
                        if (labelDetailsCursor != null && labelDetailsCursor.getCount()>0) {



                        // Only the name, color and color code are restored, although admin_id and
                        // updated_on are also written. The lable_ column names must match those
                        // used in insertBulkCurrentIssues.
                        cursorObj.issue_data.label_details.label_name = labelDetailsCursor.getString(labelDetailsCursor.getColumnIndex("lable_name"));
                        cursorObj.issue_data.label_details.color = labelDetailsCursor.getString(labelDetailsCursor.getColumnIndex("lable_color"));
                        cursorObj.issue_data.label_details.color_code = labelDetailsCursor.getString(labelDetailsCursor.getColumnIndex("lable_color_code"));

                        labelDetailsCursor.moveToNext();

                    }
                    }
                    cursorObjArrayList.add(cursorObj);
                    currentIssueCursor.moveToNext();
                }
            }
            // Reached only when both cursors are non-null.
            issueDataCursor.close();
            currentIssueCursor.close();
        }
        if (labelDetailsCursor != null)
            labelDetailsCursor.close();
        return cursorObjArrayList;

    }

    /**
     * Only a null response, null data or null list leaves the cache untouched. An empty list still
     * clears all three tables. It holds the class lock that the static getData takes, so a load
     * never reads the tables half cleared or half written.
     */
    public void insertData(JsonModels.CurrentIssuesResponse val) {
        synchronized (CurrentIssueHelper.class) {
            if (val != null)
                if (val.data != null) {
                    if (val.data.current_issues != null) {
                        insertBulkCurrentIssues(val.data.current_issues);
                    }
                }
        }
    }

    /**
     * The tables are cleared before filtering, so they end up empty even when every item is
     * filtered out.
     */
    private void insertBulkCurrentIssues(ArrayList<JsonModels.CurrentIssueObj> current_issues)
    {
        currentIssueApi.clear();
        issueDataApi.clear();
        labelDetailsAPI.clear();
        // Removes filtered items from the list it was given, which is the response object's own
        // list. After a removal, i-- re-checks the same index, which now holds the next item.
        // Example: [A, B], both newsletters with the flag off: A is removed at i=0, i becomes -1
        // and then 0, and B, now at index 0, is removed too. Items with an ntype that has no case
        // are kept.
        for (int i = 0; i < current_issues.size(); i++) {
                switch (current_issues.get(i).ntype) {
                    case 1:
                        //NEWSLETTER
                        if (!NavigationMenuUtils.FRAGMENT_NEWSLETTER_STATUS) {
                            current_issues.remove(i);
                            i--;
                        }

                        break;
                    case 2:
                        //Events
                        if (!NavigationMenuUtils.FRAGMENT_EVENTS_STATUS) {
                            current_issues.remove(i);
                            i--;
                        }
                        break;
                    case 3:
                        //Journals
                        if (!NavigationMenuUtils.FRAGMENT_JOURNALS_STATUS) {
                            current_issues.remove(i);
                            i--;
                        }
                        break;
                    // Falls through, so ntype 4 and ntype 5 both depend on FRAGMENT_REPORT_STATUS.
                    case 4:
                        //Reports
                    case 5:
                        //Status

                    if (!NavigationMenuUtils.FRAGMENT_REPORT_STATUS) {
                        current_issues.remove(i);
                        i--;
                    }
                        break;
                }

            }


        // Sized after filtering. Index i in all three arrays describes the same issue, which is
        // the positional pairing that getData relies on.
        ContentValues[] insertCurrentIssues = new ContentValues[current_issues.size()];
        ContentValues[] issueDataArray = new ContentValues[current_issues.size()];
        ContentValues[] insertLabelData = new ContentValues[current_issues.size()];


       for (int i = 0; i < current_issues.size(); i++) {
            JsonModels.CurrentIssueObj currentIssueObj = current_issues.get(i);
            insertCurrentIssues[i] = new ContentValues();
            insertCurrentIssues[i].put("action_bar_text", currentIssueObj.action_bar_text);
            insertCurrentIssues[i].put("description", currentIssueObj.description);
            insertCurrentIssues[i].put("id", currentIssueObj.id);
            // The issue_data column, like current_issue_id and label_details below, stores the
            // current issue's id.
            insertCurrentIssues[i].put("issue_data", currentIssueObj.id);
            insertCurrentIssues[i].put("nid", currentIssueObj.nid);
            insertCurrentIssues[i].put("ntype", currentIssueObj.ntype);
            insertCurrentIssues[i].put("status", currentIssueObj.status);
            insertCurrentIssues[i].put("title", currentIssueObj.title);


            issueDataArray[i] = new ContentValues();
            issueDataArray[i].put("current_issue_id", currentIssueObj.id);
            issueDataArray[i].put("admin_id", currentIssueObj.issue_data.admin_id);
            issueDataArray[i].put("created_on", currentIssueObj.issue_data.created_on);
            issueDataArray[i].put("date", currentIssueObj.issue_data.date);
            issueDataArray[i].put("dateTimeStamp", currentIssueObj.issue_data.dateTimeStamp);
            issueDataArray[i].put("description", currentIssueObj.issue_data.description);
            issueDataArray[i].put("documents", currentIssueObj.issue_data.documents);
            issueDataArray[i].put("eventTimestamp", currentIssueObj.issue_data.eventTimestamp);
            issueDataArray[i].put("eventEndTimestamp", currentIssueObj.issue_data.eventEndTimestamp);
            issueDataArray[i].put("event_datetime", currentIssueObj.issue_data.event_datetime);
            issueDataArray[i].put("group_name", currentIssueObj.issue_data.group_name);
            issueDataArray[i].put("id", currentIssueObj.issue_data.id);
            issueDataArray[i].put("image", currentIssueObj.issue_data.image);
            issueDataArray[i].put("isArchive", currentIssueObj.issue_data.isArchive);
            issueDataArray[i].put("isChecked", currentIssueObj.issue_data.isChecked);
            issueDataArray[i].put("isPast", currentIssueObj.issue_data.isPast);
            issueDataArray[i].put("issue_highlights", currentIssueObj.issue_data.issue_highlights);
            issueDataArray[i].put("is_deleted", currentIssueObj.issue_data.is_deleted);
            issueDataArray[i].put("journal_group_id", currentIssueObj.issue_data.journal_group_id);
            issueDataArray[i].put("journal_name", currentIssueObj.issue_data.journal_name);
            issueDataArray[i].put("label_details", currentIssueObj.id);
            issueDataArray[i].put("label_id", currentIssueObj.issue_data.label_id);
            issueDataArray[i].put("location", currentIssueObj.issue_data.location);
            issueDataArray[i].put("read_status", currentIssueObj.issue_data.read_status);
            issueDataArray[i].put("report_id", currentIssueObj.issue_data.report_id);
            issueDataArray[i].put("_rowId", currentIssueObj.issue_data.rowId);
            issueDataArray[i].put("row_id", currentIssueObj.issue_data.row_id);
            issueDataArray[i].put("rsvp", currentIssueObj.issue_data.rsvp);
            issueDataArray[i].put("rsvp_status", currentIssueObj.issue_data.rsvp_status);
            issueDataArray[i].put("subject", currentIssueObj.issue_data.subject);
            issueDataArray[i].put("title", currentIssueObj.issue_data.title);
            issueDataArray[i].put("updated_on", currentIssueObj.issue_data.updated_on);
            issueDataArray[i].put("event_type", currentIssueObj.issue_data.event_type);
            issueDataArray[i].put("event_recurring_type", currentIssueObj.issue_data.recurring_type);
            issueDataArray[i].put("custom_recurring_number", currentIssueObj.issue_data.custom_recurring_number);
            issueDataArray[i].put("custom_recurring_type", currentIssueObj.issue_data.custom_recurring_type);
            issueDataArray[i].put("event_expiry_timestamp", currentIssueObj.issue_data.event_expiry_timestamp);
            // The anchors are seeded from the event times in the response. The roll-forward steps
            // from these on each load and only rewrites eventTimestamp and eventEndTimestamp.
            issueDataArray[i].put("event_recurring_start_timestamp", currentIssueObj.issue_data.eventTimestamp);
            issueDataArray[i].put("event_recurring_end_timestamp", currentIssueObj.issue_data.eventEndTimestamp);
            issueDataArray[i].put("airline_group_codes", currentIssueObj.issue_data.airline_group_codes);
            issueDataArray[i].put("user_id", currentIssueObj.issue_data.user_id);


           insertLabelData[i]=new ContentValues();

         insertLabelData[i].put("admin_id", currentIssueObj.issue_data.label_details.admin_id);
         insertLabelData[i].put("lable_name", currentIssueObj.issue_data.label_details.label_name);
         insertLabelData[i].put("lable_color", currentIssueObj.issue_data.label_details.color);
         insertLabelData[i].put("lable_color_code", currentIssueObj.issue_data.label_details.color_code);
         insertLabelData[i].put("updated_on", currentIssueObj.issue_data.label_details.updated_on);

       }

       // All three inserts run under the class lock taken in insertData, so a concurrent getData
       // sees either the old rows or the new ones.
       currentIssueApi.insertBulkCurrentIssues(insertCurrentIssues);
        issueDataApi.insertBulkIssueData(issueDataArray);
         labelDetailsAPI.insertBulkLabelDetail(insertLabelData);



    }

    /**
     * The task reads through the static mContext. The list reaches the listener in onPostExecute
     * on the main thread.
     */
    public void loadData(onCurrentIssueDataLoadListener listener) {
        new getDataTask(mContext, listener).execute();
    }

    /**
     * Being a static nested class, it holds only the listener and no reference to the helper.
     */
    private static class getDataTask extends AsyncTask<Void, Void, ArrayList<JsonModels.CurrentIssueObj>> {
        private onCurrentIssueDataLoadListener listener;

        public getDataTask(Context context, onCurrentIssueDataLoadListener listener) {
            this.listener = listener;
        }

        @Override
        protected ArrayList<JsonModels.CurrentIssueObj> doInBackground(Void... voids) {
            // Runs the roll-forward followed by the table read, both on the background thread.
            return getDataFromDatabase();
        }

        @Override
        protected void onPostExecute(ArrayList<JsonModels.CurrentIssueObj> currentIssueObjs) {
            super.onPostExecute(currentIssueObjs);
            // With a null listener, the loaded list is dropped.
            if (listener != null) {
                listener.getCurrentIssueData(currentIssueObjs);
            }
        }
    }
}
