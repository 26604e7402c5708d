package com.app.twoway.object;

import com.app.twoway.database.ParentObJ;

import java.util.ArrayList;

/**
 * The events feed: updated events and the ids of deleted ones.
 */
public class EventJsonModel {

    public static class Event extends ParentObJ {
        public String status;
    }

    public static class Events {
        public ArrayList<Event> updated;
        public ArrayList<Integer> deleted;
    }

    public static class EventData {
        public Events events;
    }

    public static class EventResponse {
        public EventData data;
    }
}
