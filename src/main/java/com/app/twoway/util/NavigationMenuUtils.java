package com.app.twoway.util;

/**
 * Positions of the drawer's sections (1-based) and whether each section is turned on. A section
 * counts as on until the navigation settings turn it off.
 */
public class NavigationMenuUtils {
    public static int FRAGMENT_EVENTS = 3;

    public static boolean FRAGMENT_NEWSLETTER_STATUS = true;
    public static boolean FRAGMENT_EVENTS_STATUS = true;
    public static boolean FRAGMENT_JOURNALS_STATUS = true;
    public static boolean FRAGMENT_REPORT_STATUS = true;
}
