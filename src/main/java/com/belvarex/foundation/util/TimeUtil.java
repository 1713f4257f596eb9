package com.belvarex.foundation.util;

import android.content.Context;

import com.belvarex.foundation.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtil {
    /**
     * @deprecated use {@link DateTime#toString(DateTimeFormatter)} instead with the preferred
     * formatter.
     */
    @Deprecated
    public static String format(final Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * Format the date into the format yyyy-MM-dd.
     *
     * @deprecated use {@link DateTime#toString(DateTimeFormatter)} instead with the preferred
     * formatter.
     */
    @Deprecated
    public static String format(final DateTime dateTime) {
        return format(dateTime, DateTimeFormat.forPattern("yyyy-MM-dd"));
    }

    /**
     * Format the date using the given pattern.
     *
     * @deprecated use {@link DateTime#toString(DateTimeFormatter)} instead with the preferred
     * formatter.
     */
    @Deprecated
    public static String format(final Date date, final String pattern) {
        // Uses the default time zone of the device when converting the Date.
        return format(new DateTime(date.getTime()), DateTimeFormat.forPattern(pattern));
    }

    /**
     * Format the date using the given format that can be re-used.
     *
     * @deprecated use {@link DateTime#toString(DateTimeFormatter)} instead with the preferred
     * formatter.
     */
    @Deprecated
    public static String format(final DateTime dateTime, final DateTimeFormatter formatter) {
        return formatter.print(dateTime);
    }

    /**
     * @deprecated use {@link DateTime#parse(String, DateTimeFormatter)} instead. Note that the
     * formatter should be the same as used by the {@link #format(Date, String)} call.
     */
    @Deprecated
    public static Date parse(final String date,
                             final String pattern) {
        // Throws IllegalArgumentException if the text does not match the pattern.
        return DateTime.parse(date, DateTimeFormat.forPattern(pattern)).toDate();
    }

    /**
     * returns current date of device
     *
     * @deprecated use {@link DateTime#now()}.
     */
    @Deprecated
    public static String getCurrentDeviceDate() {
        return TimeUtil.format(DateTime.now());
    }

    /**
     * Get the number of days between a device date and today.
     *
     * @deprecated use {@link #getDaysCountFromToday(ReadableInstant)} or
     * {@link #getDaysCountFromToday(ReadablePartial)} to get the {@link Days} object.
     */
    @Deprecated
    public static int getDaysCountFromToday(final Date date) {
        // The Date is reduced to a local date first, so the time of day does not affect the day
        // count.
        return getDaysCountFromToday(LocalDate.fromDateFields(date)).getDays();
    }

    /**
     * @param instant The instant to compare with now.
     *
     * @return The number of days between now and the given field.
     */
    public static Days getDaysCountFromToday(final ReadableInstant instant) {
        // Compares against the current moment, so a time earlier today but within 24 hours still
        // counts as 0 days; future instants give positive counts.
        return Days.daysBetween(DateTime.now(), instant);
    }

    /**
     * @param partial The partial to compare with today.
     *
     * @return The number of days between today and the given field.
     */
    public static Days getDaysCountFromToday(final ReadablePartial partial) {
        // Counts whole calendar days from today: yesterday is -1 and tomorrow is 1.
        return Days.daysBetween(LocalDate.now(), partial);
    }

    /**
     * Get a friendly date based on the {@link DateFormat#getDateInstance(int)} method with medium.
     */
    public static String getFriendlyDate(final Context context,
                                         final Date date) {
        return getFriendlyDate(context, date, null);
    }

    /**
     * Get a friendly date based on the {@link DateFormat#getDateInstance(int)} method with medium
     * and the given formatter if non-null.
     */
    public static String getFriendlyDate(final Context context,
                                         final Date date,
                                         final String formatter) {
        return getFriendlyDate(context, date, DateFormat.MEDIUM, formatter);
    }

    /**
     * Same purposes of daysFromToday, but with the objective of obtaining a non-relative String +
     * friendly date.
     *
     * @param date the Desired Date to parse into a readable String
     * @return "Yesterday" if was yesterday, "Today" if was today, "Tomorrow" if is tomorrow, or
     * the formatted date otherwise.
     */
    private static String getFriendlyDate(final Context context,
                                          final Date date,
                                          final int format,
                                          final String formatter) {
        String stringDate;

        final SimpleDateFormat dateFormat
            = (SimpleDateFormat) DateFormat.getDateInstance(format);
        if (formatter != null) {
            // The pattern is read with localized pattern letters, not the standard ASCII ones.
            dateFormat.applyLocalizedPattern(formatter);
        }

        final int daysFromToday = getDaysCountFromToday(date);
        // Only -1, 0 and 1 get relative words; other days use the date format.
        if (daysFromToday == 0) {
            stringDate = context.getString(R.string.today);
        } else if (daysFromToday == -1) {
            stringDate = context.getString(R.string.yesterday);
        } else if (daysFromToday == 1) {
            stringDate = context.getString(R.string.tomorrow);
        } else {
            stringDate = dateFormat.format(date);
        }
        return stringDate;
    }
}
