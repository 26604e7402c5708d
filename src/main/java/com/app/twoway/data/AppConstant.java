package com.app.twoway.data;

/**
 * Constants shared across the app: the flavor codes, the image CDN and the request URLs. The URLs
 * are compile-time constants so that they can be used as switch cases; RequestApi sends each
 * request to the server address its setting gives.
 */
public interface AppConstant {

    int IS_2WAY = 1;
    int IS_BALPA = 2;
    int IS_NZALPA = 3;
    int IS_FFI = 4;
    int IS_FIA = 5;
    int IS_FTPL = 6;
    int IS_FVFI = 7;
    int IS_SLSY = 8;
    int IS_AIPA = 9;
    int IS_PT = 10;

    String IMAGECDNURL = "https://media.example/uploads/";

    String BASE_URL = "https://api.example/rest/";
    String URL_FOR_CONTACT_LIST = BASE_URL + "contact/list";
    String URL_FOR_DOCUMENT_LIST = BASE_URL + "document/list";
    String URL_FOR_NEWS_LETTER_LIST = BASE_URL + "newsletter/list";
    String URL_FOR_DESTINATIONS_LIST = BASE_URL + "destination/list";
    String URL_FOR_BRANDING_GUIDLINES = BASE_URL + "branding/guidelines";
    String URL_FOR_JOURENALS_LIST = BASE_URL + "journal/list";
    String URL_FOR_EMERGENCY_LIST = BASE_URL + "emergency/list";
    String URL_FOR_EVENT_CHECKLIST = BASE_URL + "emergency/event-checklist";
    String URL_FOR_EMERGENCY_SAMPLE_STATEMENT = BASE_URL + "emergency/sample-statement";
    String URL_FOR_BASE_FLEET_LIST = BASE_URL + "base-fleet/list";
    String URL_FOR_BOARD_STAFF_LIST = BASE_URL + "board-staff/list";
    String URL_FOR_USER_REPORT_LIST = BASE_URL + "report/user-list";
    String URL_FOR_REPORT_TYPES = BASE_URL + "report/types";
    String URL_FOR_GET_REPORT2 = BASE_URL + "report/get";
    String URL_FOR_COMMITIES_LIST = BASE_URL + "committee/list";
    String URL_FOR_EVENT_REQUEST_LIST = BASE_URL + "event/list";

    String URL_FOR_MARK_READ = BASE_URL + "user/mark-read";
    String URL_FOR_MARK_VIEW = BASE_URL + "user/mark-view";
    String URL_FOR_MARK_FAVOURITE = BASE_URL + "user/mark-favourite";
    String URL_FOR_EVENT_ATTEND = BASE_URL + "event/attend";
}
