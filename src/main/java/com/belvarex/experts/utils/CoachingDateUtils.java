package com.belvarex.experts.utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    /** A UTC service date string as the same instant in the device's time zone; null when it is not one. */
    public static String getLocalFromUTC(String utc) {
        if (utc == null) return null;
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat(SERVICE_PATTERN, Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsed = utcFormat.parse(utc);
            return new SimpleDateFormat(SERVICE_PATTERN, Locale.US).format(parsed);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A date string of [fromPattern] in [toPattern]: read in UTC when [utc] holds, else in the device's time zone,
     * and shown in the device's time zone; null when it is not one.
     */
    public static String formatDate(String date, String fromPattern, String toPattern, Boolean utc) {
        if (date == null) return null;
        try {
            SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.US);
            if (Boolean.TRUE.equals(utc)) from.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatDate(from.parse(date).getTime(), toPattern);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the date falls on today, in the device's time zone. */
    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /** The text read with the pattern (a time of day alone falls on 1 January 1970). */
    public static DateTime getDateTimeFromString(String text, String pattern) {
        return DateTimeFormat.forPattern(pattern).withLocale(Locale.US).parseDateTime(text);
    }
}
