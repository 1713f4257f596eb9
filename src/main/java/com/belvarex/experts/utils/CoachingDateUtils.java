package com.belvarex.experts.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the coaching service: its strings are "yyyy-MM-dd'T'HH:mm:ss'Z'", read and written in
 * the device's time zone.
 */
public final class CoachingDateUtils {

    public static final String SERVICE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private CoachingDateUtils() {
    }

    /** The instant in the given pattern. */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A service date string in the given pattern; null when it is not one. */
    public static String formatDate(String date, String pattern) {
        if (date == null) return null;
        try {
            Date parsed = new SimpleDateFormat(SERVICE_PATTERN, Locale.US).parse(date);
            return formatDate(parsed.getTime(), pattern);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A service date string of the device's time zone as the same instant in UTC; null when it is not one. */
    public static String getUTCFromLocal(String local) {
        if (local == null) return null;
        try {
            Date parsed = new SimpleDateFormat(SERVICE_PATTERN, Locale.US).parse(local);
            SimpleDateFormat utc = new SimpleDateFormat(SERVICE_PATTERN, Locale.US);
            utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return utc.format(parsed);
        } catch (ParseException e) {
            return null;
        }
    }
}
