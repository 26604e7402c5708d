package com.app.twoway.util;

import android.content.res.Resources;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time helpers, all on the device's clock and time zone.
 */
public class TimeUtils {

    public static long getCurrentLocalTimeInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentTimeInSecondsAtDayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * The date of a time in milliseconds, as "17 Dec 2026", with the time when withTime is set.
     */
    public static String getEventDate(Resources resources, long timeInMillis, boolean withTime) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeInMillis);
        return DateFormat.format(withTime ? "dd MMM yyyy, HH:mm" : "dd MMM yyyy", calendar).toString();
    }
}
