package com.lorvonix.cleanmaster.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the file and app lists.
 */
public class TimeUtil {

    private static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    /**
     * Whether time lies no more than seven days before currentTime, both in milliseconds (a time
     * after currentTime also gives true). Callers pass (now, lastModified) and put a true result
     * under "一周内", a false one under "更早"; e.g. a file modified three days ago gives true, one
     * modified ten days ago gives false.
     */
    public static boolean isWithinSevenDays(long currentTime, long time) {
        return currentTime - time <= SEVEN_DAYS;
    }

    /**
     * Turns milliseconds since the epoch, given as text, into a "yyyy-MM-dd" date in the default
     * time zone, e.g. "1609459200000" gives "2021-01-01" in UTC+8.
     */
    public static String dateConvert(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(Long.parseLong(time)));
    }
}
