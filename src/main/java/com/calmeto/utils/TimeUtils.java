package com.calmeto.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration text.
 */
public class TimeUtils {

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd" in the device's time zone, e.g. 2020-05-01.
     */
    public static String dateFormatYYMM_DD(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The month of a media date as "yyyy年MM月", e.g. 2020年05月; used as a group key and title.
     * Takes seconds since the epoch, as MediaStore's date columns and VideoFolder.getDate() hold
     * it (VideoCompressFragment multiplies the same value by 1000 before showing it).
     */
    public static String seconds2StringMonth(long seconds) {
        return new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * A duration in milliseconds as "mm:ss", minutes not wrapping at an hour; seconds are
     * truncated. For example, 65500 gives "01:05" and 3725000 gives "62:05".
     */
    public static String timeParse(long duration) {
        long totalSeconds = duration / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
