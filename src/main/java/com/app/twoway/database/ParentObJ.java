/*
 * Holds one issue-data row as public fields. CurrentIssueHelper uses it both to write its tables
 * and to read them back. Besides the fields it includes recurrence settings, a nested label record
 * and a newest-first comparator over dateTimeStamp, and it extends FavouritesModel.
 */
package com.app.twoway.database;

import com.app.twoway.object.FavouritesModel;

import java.util.Comparator;

public class ParentObJ extends FavouritesModel {
    public int admin_id;
    public long created_on;
    public String date;
    public String documents;
    public String event_datetime;
    public String is_issue_highlighted;
    public String issue_highlights;
    public int report_id;
    public String subject;
    public long user_id;
    public String location;
    /**
     * The current occurrence, which CurrentIssueHelper rewrites on each load for recurring events.
     * event_recurring_start_timestamp and event_recurring_end_timestamp hold the anchors it steps
     * from.
     */
    public long eventTimestamp;
  public long eventEndTimestamp;
    public long dateTimeStamp;
    public int row_id;
    public int view_status;
    public String title;
    public boolean isChecked;

    public boolean isPast;
    public String photo;
    public String u_display_name;
    public String u_photo;
    public int rsvp;
    public int read_status;
    public String description;
    public String rsvp_status;
    public int updated_on;
    public String display_name;
    public boolean isArchive;
    public String description_notags;
    public String status_change_text;
    public int event_type;
    public int is_deleted;

    public int recurring_type;
    public long event_expiry_timestamp;
    public long event_recurring_start_timestamp;
    public long event_recurring_end_timestamp;
    public int custom_recurring_number;
    public int custom_recurring_type;

    public String rsvp_submit_status;

    public String image;
    public int label_id;
    public int id;
    public int journal_group_id;
    /**
     * These defaults make a new object carry empty strings rather than null until they are
     * assigned.
     */
    public String journal_name = "";
    public String group_name = "";
    public int rowId;
    /**
     * Created with each object, so CurrentIssueHelper.getData can assign label fields directly.
     */
    public LableDetail label_details = new LableDetail();
    public String airline_group_codes;




    /**
     * created_on and is_deleted have package access, so only code in this package can set them.
     */
    public static class LableDetail
    {
        public int id;

        public int admin_id;
        public String label_name;
        public String color;
        public String color_code;
        public long updated_on;
        long created_on;
        int is_deleted;
    }

    /**
     * Orders newest first because it compares data2 with data1. With stamps 100 and 200, the item
     * with 200 sorts ahead.
     */
    public static Comparator<ParentObJ> dateComparator = new Comparator<ParentObJ>() {
        @Override
        public int compare(ParentObJ data1, ParentObJ data2) {
            int result = 0;
            try {
                // Long.compare on the two primitives does not throw. A null argument throws here,
                // and the catch then returns 0, so that element compares as equal.
                return Long.compare(data2.dateTimeStamp, data1.dateTimeStamp);
            } catch (Exception e) {
                e.printStackTrace();

            }
            return result;
        }
    };

}
