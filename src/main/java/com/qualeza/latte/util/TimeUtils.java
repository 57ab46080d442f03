package com.qualeza.latte.util;

import java.util.Calendar;

/**
 * The current time and calendar-day checks, in the device's time zone.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * Whether the moment (ms since 1970) falls on today's date.
     */
    public static boolean isToday(Long millis) {
        final Calendar now = Calendar.getInstance();
        final Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
