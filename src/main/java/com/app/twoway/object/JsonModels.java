/*
 * Plain data holders with public fields. CurrentIssuesResponse wraps data, which wraps the
 * current_issues list of CurrentIssueObj, each carrying a ParentObJ payload. UserProfile holds the
 * userdetails columns that UserDetailsHelper fills. Two models add nothing to ParentObJ.
 */
package com.app.twoway.object;

import com.app.twoway.database.ParentObJ;

import java.util.ArrayList;

/**
 * Models of the server's feeds that the cache keeps.
 */
public class JsonModels {

    public static class CurrentIssueObj {
        public String action_bar_text;
        public String description;
        public int id;
        public int nid;
        public int ntype;
        public int status;
        public String title;
        public ParentObJ issue_data;
    }

    public static class CurrentIssuesData {
        public ArrayList<CurrentIssueObj> current_issues;
    }

    public static class CurrentIssuesResponse {
        public CurrentIssuesData data;
    }

    public static class UserProfile {
        /**
         * This holds the user_id column, not the table's _id row key.
         */
        public int id;
        public int is_uri;
        public String photo;
        public String street1;
        public String street2;
        public String state;
        public String zip;
        public String city;
        public String country;
    }

    public static class BaseAndFleetObj {
        public int id;
        public String name;
        public String type;
    }

    public static class SurveyObj extends ParentObJ {
    }

    public static class FeedBackObject extends ParentObJ {
    }
}
