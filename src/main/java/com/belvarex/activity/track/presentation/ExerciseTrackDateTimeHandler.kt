/*
 * Keeps the moment an exercise is tracked as a Calendar plus several string forms that are always
 * recomputed together. loadExerciseTrackedDate must run first: it seeds every lateinit string,
 * either from a server date string or from the repository's selected day combined with the current
 * clock time. selectDate and selectTime then change the calendar and rebuild the strings. Whenever
 * the result lies in the future, everything falls back to the current moment. formattedDateString
 * is the value the offset lookups read.
 */
package com.belvarex.activity.track.presentation

import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.auth.user.UserManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.datetime.toJavaLocalDate

/**
 * Handles setting and updating a formatted date for tracking an exercise (used in UI after date selection)
 */
class ExerciseTrackDateTimeHandler(private val timeFormatHelper: TimeFormatHelper,
                                   private val userManager: UserManager) {

    private val date: Calendar = Calendar.getInstance()
    private val dateRepository = DateRepository

    /**
     * Reads formattedDateString, so calling this before loadExerciseTrackedDate throws
     * UninitializedPropertyAccessException.
     */
    internal fun getOffset(): Int = timeFormatHelper.getOffsetAsOfDate(formattedDateString)

    internal fun getOffsetDate(): Date = timeFormatHelper.getDate(getOffset())

    internal fun getDate() = date

    lateinit var formattedDateString: String
        private set

    private lateinit var dayString: String

    private lateinit var timeString: String

    private lateinit var dateTimeString: String

    private val user by lazy {
        userManager.getUserBlocking()
    }

    fun loadExerciseTrackedDate(date: String? = null, currentCalendar: Calendar = Calendar.getInstance()): String {
        // The repository's selected day at midnight in the system time zone.
        val currentDate = Date.from(dateRepository.currentDate.value.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant())
        val dateFromServer = when {
            date.isNullOrEmpty() -> {
                // For new exercises, we want to show the current time, but for the same date that's selected in the UI
                val normalizeDate = when (user?.registrationDate?.toDate()?.let { currentDate.before(it) } == true) {
                    true ->  Date()
                    false -> currentDate
                }
                // Keeps the chosen day but takes hour, minute and second from currentCalendar.
                // Milliseconds stay as they were in normalizeDate.
                Calendar.getInstance().let { calendarWithDateSelected ->
                    // We need to reset the time in order for the date to be correct
                    calendarWithDateSelected.time = normalizeDate
                    calendarWithDateSelected.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY))
                    calendarWithDateSelected.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE))
                    calendarWithDateSelected.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND))
                    calendarWithDateSelected.time
                }
            }
            else -> {
                timeFormatHelper.getDateFromDateStringWithNoTimeZone(timeFormatHelper.trimTimeZone(date))
            }
        }

        // Throws NullPointerException if the helper could not parse the server string.
        resetDateTimeValues(dateFromServer!!)

        return timeFormatHelper.getLocalizedFullDateString(dateFromServer)
    }

    fun isDateTimeValid() = isDateValid() && isTimeValid()

    /**
     * The default of now is what correctDateAndTimeFieldsIfNeeded relies on to discard a future
     * selection.
     */
    private fun resetDateTimeValues(date: Date = Date()) {
        this.date.time = date
        dayString = timeFormatHelper.getLocalizedFullDateString(date)
        timeString = timeFormatHelper.getTimeStringFromDate(date)
        formattedDateString = timeFormatHelper.getDateStringWithoutSeconds(date)
        dateTimeString = formattedDateString
    }

    /**
     * month follows Calendar's zero-based numbering; the time-of-day fields of date are kept.
     */
    fun selectDate(year: Int, month: Int, day: Int): String {
        date.set(year, month, day)
        dayString = timeFormatHelper.getLocalizedFullDateString(date.time)
        correctDateAndTimeFieldsIfNeeded()

        dateTimeString = timeFormatHelper.getDateStringWithoutSeconds(date.time)
        // Puts the chosen time with zero seconds in place of the first H:mm:ss match. If there is
        // no match, the string stays equal to dateTimeString.
        formattedDateString = formattedDateString.let {
            "([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]".toRegex().replaceFirst(dateTimeString, "$timeString:00")
        }

        return dayString
    }

    /**
     * Example: 7, 5 gives "07:05". dateTimeString is reused from the last date change or reset, so
     * only its time part changes.
     */
    fun selectTime(hourOfDay: Int, minute: Int): String {
        timeString = "%02d:%02d".format(hourOfDay, minute)
        date.set(Calendar.HOUR_OF_DAY, hourOfDay)
        date.set(Calendar.MINUTE, minute)
        dayString = timeFormatHelper.getLocalizedFullDateString(date.time)
        correctDateAndTimeFieldsIfNeeded()

        formattedDateString =  "([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]".toRegex().replaceFirst(dateTimeString, "$timeString:00")

        return dayString
    }

    fun getFitPointsDate() = timeFormatHelper.getSimpleDayString(date.time)

    private fun correctDateAndTimeFieldsIfNeeded() {
        // isTimeValid already includes the date check; both are listed so a future date resets
        // without parsing timeString.
        if (!isDateValid() || !isTimeValid()) {
            resetDateTimeValues()
        }
    }

    /**
     * Valid only when strictly before the current instant.
     */
    private fun isDateValid(): Boolean = date.timeInMillis < Date().time

    /**
     * Rebuilds the tracked day with the hour and minute parsed from timeString. It keeps the
     * seconds and milliseconds of date, then requires that moment to be before now.
     */
    private fun isTimeValid(): Boolean {
        if (!isDateValid()) {
            return false
        } else {
            val selectedTime = parseSelectedTime()
            val calendar = Calendar.getInstance().apply {
                timeInMillis = date.timeInMillis
                set(Calendar.HOUR_OF_DAY, selectedTime.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, selectedTime.get(Calendar.MINUTE))
            }
            return (calendar.timeInMillis < Date().time)
        }
    }

    /**
     * Only the hour and minute of the returned calendar are read by isTimeValid; its date part is
     * whatever the parse produced.
     */
    private fun parseSelectedTime(): Calendar {
        val calendarFromTimeString = Calendar.getInstance()
        val dateFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        val parsedDate = dateFormat.parse(timeString)
        parsedDate?.let { calendarFromTimeString.time = it }
        return calendarFromTimeString
    }
}
