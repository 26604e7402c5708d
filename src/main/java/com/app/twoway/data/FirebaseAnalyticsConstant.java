package com.app.twoway.data;

/**
 * Names shared by the screens that log analytics events. No screen of this build reads one yet.
 */
public interface FirebaseAnalyticsConstant {
}
