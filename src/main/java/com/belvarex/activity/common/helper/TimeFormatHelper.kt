/*
 * Converts between date strings and Date values, using either fixed patterns or a localized
 * pattern read from string resources, and counts day offsets from today. Formatters are created
 * anew on each call, so none is shared. Parse failures do not throw: instance parsers fall back to
 * the current time or offset 0, and splitDate logs and returns null.
 */
package com.belvarex.activity.common.helper

import android.content.Context
import android.util.Log

import androidx.core.util.Pair

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.Days
import org.joda.time.LocalDate

import timber.log.Timber

/**
 * Class that provides convenience methods for parsing time strings
 */
class TimeFormatHelper(private val context: Context) {

  fun getDateStringWithoutSeconds(date: Date): String {
    return getFormat("yyyy-MM-dd HH:mm:ssZZZ").format(date)
  }

  fun getDateFromDateStringWithNoTimeZone(dateString: String): Date {
    // Input with three consecutive letters, such as a month abbreviation, is read as "MMM dd,
    // yyyy". Anything else is read as a date-time without a zone.
    return if (dateString.contains(Regex("[A-Za-z]{3}"))) {
      getDateFromStringUsingFormat(dateString, getFormat("MMM dd, yyyy"))
    } else {
      getDateFromStringUsingFormat(dateString, getFormat("yyyy-MM-dd'T'HH:mm:ss"))
    }
  }

  fun getFullDateFromDateString(dateString: String): Date {
    return getDateFromStringUsingFormat(dateString, getFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"))
  }

  fun getDateFromStringUsingFormat(dateString: String, format: SimpleDateFormat): Date {
    var date: Date?

    try {
      date = format.parse(dateString)
    } catch (e: ParseException) {
      e.printStackTrace()
      date = null
    }

    // A ParseException or a null result both yield the current time, so this never returns null.
    return date ?: Date()
  }

  fun getTimeStringFromDate(date: Date): String {
    return getFormat("HH:mm").format(date)
  }

  fun getLocalizedFullDateString(date: Date): String {
    return getLocalizedFormat(R.string.full_date_time_format).format(date)
  }

  fun getFullLocalizedDateString(dateString: String): String {
    // The input is parsed in millisecond form by getFullDateFromDateString, so input that cannot
    // be parsed formats the current time.
    return formatDateString(dateString, getLocalizedFormat(R.string.full_date_time_format))
  }

  private fun getLocalizedFormat(formatId: Int): SimpleDateFormat {
    return getFormat(getString(formatId))
  }

  fun getFormat(formatString: String): SimpleDateFormat {
    return SimpleDateFormat(formatString)
  }

  fun getSimpleDayString(date: Date): String {
    return getFormat("yyyy-MM-dd").format(date)
  }


  private fun formatDateString(dateString: String, dateFormat: SimpleDateFormat): String {
    return dateFormat.format(getFullDateFromDateString(dateString))
  }

  private fun getString(stringId: Int): String {
    // The !! makes a null lookup result throw a NullPointerException.
    return `$InternalALPlugin`.getStringNoDefaultValue(context.resources, stringId)!!
  }

  /**
   * Shifts today by offset days while keeping the current time of day; a negative offset goes
   * back.
   */
  fun getDate(offset: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DATE, offset)

    return calendar.time
  }

  fun getOffsetAsOfDate(dateString: String): Int {
    var daysOffset = 0

    try {
      // Only the zoned pattern is accepted. On a ParseException the offset stays 0, the same value
      // as for today.
      val date = getFormat("yyyy-MM-dd HH:mm:ssZZZ").parse(dateString)

      daysOffset = getOffsetAsOfDate(date)
    } catch (e: ParseException) {
      e.printStackTrace()
    }

    return daysOffset
  }

  fun getOffsetAsOfDate(date: Date?): Int {
    // Counts whole days between local calendar dates, so the time of day is ignored: tomorrow
    // gives 1 and yesterday gives -1.
    return Days.daysBetween(LocalDate(Date()), LocalDate(date)).days
  }

  /**
   * "yyyy-MM-dd HH:mm:ss" is 19 characters, so any trailing fraction or zone is cut off. Shorter
   * input is returned unchanged.
   */
  fun trimTimeZone(timeString: String): String = if (timeString.length > 19) timeString.substring(0, 19) else timeString

  companion object {

    private val tag = TimeFormatHelper::class.java.simpleName
    /**
     * Returns the date and the time of day as seen in the given zone. For example, a UTC noon
     * instant split in a +02:00 zone gives "14:00:00". A null zone means the device default.
     */
    fun splitDate(dateAndTime: String, timeZone: TimeZone?): androidx.core.util.Pair<String, String>? {
      val locale = Locale.getDefault()
      val isoDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZZ", locale)

      val localDateFormat: DateFormat
      val localTimeFormat: DateFormat

      val tz = timeZone ?: TimeZone.getDefault()

      localDateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
      localTimeFormat = SimpleDateFormat("HH:mm:ss", locale)

      // The zone written in the input fixes the instant, and sharing tz makes the date and time
      // parts describe the same local moment.
      isoDateFormat.timeZone = tz
      localDateFormat.timeZone = tz
      localTimeFormat.timeZone = tz

      try {
        val date = isoDateFormat.parse(dateAndTime)
        if (date != null) {
          val localYearMonthDay = localDateFormat.format(date)
          val localTime = localTimeFormat.format(date)
          return androidx.core.util.Pair(localYearMonthDay, localTime)
        }
      } catch (e: ParseException) {
        val tree = Timber.tagged(tag)
        // Logs only when the tagged tree accepts the ERROR level.
        if (tree.isLoggable(Log.ERROR, null)) {
          tree.rawLog(Log.ERROR, null, null, "Unable to create HTS version of Exercise: Invalid Start Date: $dateAndTime")
        }
      }

      return null
    }

    fun splitDate(dateAndTime: String): androidx.core.util.Pair<String, String>? {
      return splitDate(dateAndTime, TimeZone.getDefault())
    }
  }
}
