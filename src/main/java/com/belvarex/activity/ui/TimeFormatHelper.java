/*
 * Formats and parses dates and computes day offsets and weekly ranges that start on a configurable
 * weigh-in weekday. Most methods take an offset, meaning a number of days from now (negative for
 * the past), turn it into a Date with Calendar, then use Joda LocalDate for whole-day arithmetic.
 * Formatters are built fresh on each call with the default locale and time zone, and localized
 * patterns are read from string resources through the Context. The weekly methods all rest on
 * firstDateBefore, which finds the weigh-in day that starts the week containing a given date.
 */
package com.belvarex.activity.ui;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvarex.activity.R;
import com.belvarex.foundation.auth.user.model.WeighInDay;
import com.belvarex.foundation.localization.LocaleUtil;
import com.belvarex.foundation.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class TimeFormatHelper {

  /**
   * Used only to read pattern strings from resources in getString.
   */
  private Context context;

  public TimeFormatHelper(Context context) {
    this.context = context;
  }

  public String getDateStringWithoutSeconds(Date date) {
    // ZZZ gives an RFC 822 zone offset such as -0800 after the seconds, and
    // getOffsetAsOfDate(String) parses this same pattern.
    return getFormat("yyyy-MM-dd HH:mm:ssZZZ").format(date);
  }

  public Date getDateFromDateStringWithNoTimeZone(String dateStr) {
    return getDateFromStringUsingFormat(dateStr, getFormat("yyyy-MM-dd'T'HH:mm:ss"));
  }

  public Date getFullDateFromDateString(String date) {
    return getDateFromStringUsingFormat(date, getFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"));
  }

  /**
   * Returns null when the text does not match the pattern, after printing the stack trace, so
   * callers must handle a null Date.
   */
  public Date getDateFromStringUsingFormat(String date, SimpleDateFormat formatter) {
    Date ret = null;
    try {
      ret = formatter.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return ret;
  }

  public String getTimeStringFromDate(Date date) {
    return getFormat("HH:mm").format(date);
  }

  /**
   * The pattern comes from a string resource, so each locale can order weekday, month and day its
   * own way.
   */
  @NonNull public String getLocalizedDayString(Date day) {
    return getLocalizedFormat(R.string.weekday_month_day_separated_format).format(day);
  }

  public String getLocalizedFullDateString(Date day) {
    return getLocalizedFormat(R.string.full_date_time_format).format(day);
  }

  public String getFullLocalizedDateString(String dateString) {
    return formatDateString(dateString, getLocalizedFormat(R.string.full_date_time_format));
  }

  public SimpleDateFormat getLocalizedFormat(int stringRes) {
    return getFormat(getString(stringRes));
  }

  public SimpleDateFormat getFormat(String format) {
    // A new SimpleDateFormat on every call means no formatter instance is shared between calls or
    // threads.
    return new SimpleDateFormat(format);
  }

  public String getFullDateString(Date date) {
    return getFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(date);
  }

  @NonNull public String getFullDateStringWithTimeZone(Date day) {
    return getFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ").format(day);
  }

  public String getLocalTimeFromUTC(String source) {
    String localTime = "";
    if (!StringUtil.isEmpty(source)) {
      SimpleDateFormat simpleDateFormat = getFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
      // The zone must be UTC before parsing so the text is read as UTC; switching to the default
      // zone then re-renders the same instant, e.g. 10:00 UTC becomes 12:00 on a UTC+2 device.
      // Empty or null input returns "".
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

      Date utcDate = getDateFromStringUsingFormat(source, simpleDateFormat);

      simpleDateFormat.setTimeZone(TimeZone.getDefault());
      localTime = simpleDateFormat.format(utcDate);
    }

    return localTime;
  }

  public String getSimpleDayString(Date date) {
    return getFormat("yyyy-MM-dd").format(date);
  }

  /**
   * Calendar.add rolls over month and year, so an offset of -1 on the first of a month gives the
   * last day of the previous month.
   */
  public String formatDateString(int offset, SimpleDateFormat format) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DATE, offset);
    return format.format(c.getTime());
  }

  public String formatDateString(String dateStr, SimpleDateFormat format) {
    Date date = getFullDateFromDateString(dateStr);
    return format.format(date);
  }

  public String getNoPunctuationDayString(int offset) {
    return formatDateString(offset, new SimpleDateFormat("yyyyMMdd"));
  }

  public boolean isCurrentWeek(int offset, WeighInDay weighInDay) {
    return isThisWeek(offset, weighInDay);
  }

  public boolean isThisWeek(int offset, WeighInDay weighInDay) {
    Date date = getDate(offset);
    LocalDate weekDayStartOfWeek = firstDateBefore(new Date(), weighInDay);

    // Both ends are exclusive and compare full instants: the date keeps the current time of day,
    // while the week start is midnight of the weigh-in day and the end is midnight seven days
    // later.
    return date.after(weekDayStartOfWeek.toDate())
            && date.before(weekDayStartOfWeek.plusDays(7).toDate());
  }

  public String getSimpleWeekRangeString(Context context, int offset, WeighInDay weightInformation) {
    Date date = getDate(offset);
    LocalDate localDate = firstDateBefore(date, weightInformation);

    // The context parameter, not the field, decides between month-first and day-first order; the
    // range covers seven days, start to start plus 6.
    String format = LocaleUtil.isUS(context) ? "M/d" : "d/M";
    String firstDay = localDate.toString(format);
    String lastDay = localDate.plusDays(6).toString(format);
    return firstDay + " - " + lastDay;
  }

  private String getString(int stringRes) {
    return context.getResources().getString(stringRes);
  }

  public Date getDate(int offset) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DATE, offset);
    return c.getTime();
  }

  public LocalDate firstDateBefore(Date date, WeighInDay weighInDay) {
    LocalDate currentDateJoda = new LocalDate(date);
    int weekDay = getJodaWeekDayFromCalendarWeekDay(weighInDay.getDayOfWeek());
    // withDayOfWeek stays in the ISO week, Monday to Sunday, so it can land after the date.
    // Example: date Wednesday, weigh-in Sunday gives the following Sunday, which the step below
    // moves back 7 days to the previous Sunday.
    LocalDate weighInDayJoda = currentDateJoda.withDayOfWeek(weekDay);

    Date currentDate = currentDateJoda.toDateTimeAtStartOfDay().toDate();
    Date weighInDay1 = weighInDayJoda.toDateTimeAtStartOfDay().toDate();
    // Equal days are not "before", so when the date is itself the weigh-in day it is returned
    // unchanged.
    if (currentDate.before(weighInDay1)) {
      weighInDayJoda = weighInDayJoda.minusDays(7);
    }

    return weighInDayJoda;
  }

  public LocalDate firstDateBefore(int offset, WeighInDay weighInDay) {
    // Same search as the Date overload, starting from today plus offset.
    LocalDate currentDateJoda = new LocalDate(getDate(offset));
    int weekDay = getJodaWeekDayFromCalendarWeekDay(weighInDay.getDayOfWeek());
    LocalDate weighInDayJoda = currentDateJoda.withDayOfWeek(weekDay);

    Date currentDate = currentDateJoda.toDateTimeAtStartOfDay().toDate();
    Date weighInDay1 = weighInDayJoda.toDateTimeAtStartOfDay().toDate();
    if (currentDate.before(weighInDay1)) {
      weighInDayJoda = weighInDayJoda.minusDays(7);
    }

    return weighInDayJoda;
  }

  public int getOffsetOfFirstDay(int offset, WeighInDay weighInDay) {
    Date date = getDate(offset);
    LocalDate firstDate = firstDateBefore(offset, weighInDay);
    // Subtracts the whole days from the week's first day to the offset day. Example: offset -3
    // lands on a Friday with a Tuesday weigh-in; Tuesday is 3 days earlier, so the result is -6.
    return offset - Days.daysBetween(new DateTime(firstDate.toDate()), new DateTime(date)).getDays();
  }

  public boolean isWeighInDay(@NonNull WeighInDay weighInDay, int offset) {
    // The difference is zero only when the offset day is the week's first day.
    return getOffsetOfFirstDay(offset, weighInDay) == offset;
  }

  public int getOffsetAsOfDate(String timeStamp) {
    int offset = 0;
    try {
      Date date = getFormat("yyyy-MM-dd HH:mm:ssZZZ").parse(timeStamp);
      offset = getOffsetAsOfDate(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return offset;
  }

  public int getOffsetAsOfDate(Date date) {
    // Compares local dates only, so time of day is ignored; future dates give positive counts,
    // past dates negative.
    return Days.daysBetween(new LocalDate(new Date()), new LocalDate(date)).getDays();
  }

  public String trimTimeZone(String timeStamp) {
    // 19 characters is the length of "yyyy-MM-ddTHH:mm:ss", so fractional seconds and any zone
    // suffix are cut off.
    if (timeStamp.length() > 19) {
      return timeStamp.substring(0, 19);
    } else {
      return timeStamp;
    }
  }

  private int getJodaWeekDayFromCalendarWeekDay(int calendarWeekDay) {
    // Calendar numbers Sunday 1 to Saturday 7, while Joda numbers Monday 1 to Sunday 7, so each
    // day is mapped by name; any unknown value falls back to Sunday.
    switch (calendarWeekDay) {
      case Calendar.MONDAY:
        return DateTimeConstants.MONDAY;
      case Calendar.TUESDAY:
        return DateTimeConstants.TUESDAY;
      case Calendar.WEDNESDAY:
        return DateTimeConstants.WEDNESDAY;
      case Calendar.THURSDAY:
        return DateTimeConstants.THURSDAY;
      case Calendar.FRIDAY:
        return DateTimeConstants.FRIDAY;
      case Calendar.SATURDAY:
        return DateTimeConstants.SATURDAY;
      case Calendar.SUNDAY:
      default:
        return DateTimeConstants.SUNDAY;
    }
  }
}
