package com.qualeza.latte.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * MainActivity shows the notice once a day: isToday must tell today's stored time from earlier
 * days, by calendar date and not by a 24-hour window.
 */
public class TimeUtilsTest {

    @Test
    public void isTodayGoesByCalendarDate() {
        final Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        final long start = startOfToday.getTimeInMillis();

        assertTrue(TimeUtils.isToday(TimeUtils.getNowMills()));
        assertTrue(TimeUtils.isToday(start));
        assertFalse(TimeUtils.isToday(start - 1));
        startOfToday.add(Calendar.YEAR, -1);
        assertFalse(TimeUtils.isToday(startOfToday.getTimeInMillis()));
        startOfToday.add(Calendar.YEAR, 1);
        startOfToday.add(Calendar.DAY_OF_YEAR, 1);
        assertFalse(TimeUtils.isToday(startOfToday.getTimeInMillis()));
    }
}
