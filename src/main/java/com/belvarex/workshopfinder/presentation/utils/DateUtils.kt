/*
 * Builds and formats dates relative to the device clock at call time. getCalenderData chains
 * getFutureDates with the two label formatters into CalenderModel entries. getStartDate and
 * getDayAfterNumOfDays give the yyyy-MM-dd bounds of a range starting today, and getWeekdays
 * supplies the weekday filter entries.
 */
package com.belvarex.workshopfinder.presentation.utils

import com.belvarex.workshopfinder.presentation.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    fun getDay3LettersName(date: Date): String {
        // EE gives the locale's short weekday name, for example Mon in English.
        val formatter = SimpleDateFormat("EE", Locale.getDefault())
        return formatter.format(date)
    }

    fun getDayNumber(date: Date): String {
        // dd is zero-padded, so the 5th of a month becomes 05.
        val formatter = SimpleDateFormat("dd", Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * Returns today followed by count minus one consecutive days, so the default 7 gives today
     * plus the next six; a count of 0 or less still returns today alone.
     */
    fun getFutureDates(count: Int = 7): List<Date> {
        val dates = mutableListOf<Date>()
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.add(Calendar.DAY_OF_MONTH, 0)
        var date = calendar.time
        dates.add(date)

        for (i in 0 until count - 1) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            date = calendar.time
            dates.add(date)
        }
        return dates
    }


    fun getStartDate(): String {
        val currentDate = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return formatter.format(currentDate)
    }

    fun getDayAfterNumOfDays(numOfDays: Int = 7): String {
        val calendar = Calendar.getInstance()
        // numOfDays is added to today, so the default 7 gives the date one week ahead, rolling
        // into the next month or year when needed.
        calendar.add(Calendar.DAY_OF_MONTH, numOfDays)
        val futureDate = calendar.time
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(futureDate)
    }

    fun getCalenderData(): List<CalenderModel> {
        val nextDays = getFutureDates()
        val daysData: MutableList<CalenderModel> = mutableListOf()
        nextDays.forEachIndexed { index, date ->
            if (index == 0) {
                daysData.add(
                    CalenderModel(
                        index,
                        date,
                        getDayNumber(date),
                        getDay3LettersName(date),
                        true
                    )
                )
            } else {
                daysData.add(
                    CalenderModel(
                        index,
                        date,
                        getDayNumber(date),
                        getDay3LettersName(date),
                        false
                    )
                )
            }
        }

        return daysData
    }

    fun toSimpleString(date: Date?): String {
        // A null date yields an empty string rather than null.
        return date?.let {
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.format(date)
        }.orEmpty()
    }

    fun getCurrentDate(): Date {
        return Calendar.getInstance().time
    }

    fun getWeekdays(): MutableList<DayFilterModel> {
        // Ids 1 to 7 run Sunday to Saturday, matching the numbering of Calendar.DAY_OF_WEEK; each
        // call builds a new list.
        return mutableListOf(
            DayFilterModel(1, R.string.sunday_short_text_abbr, "Sun"),
            DayFilterModel(2, R.string.monday_short_text_abbr, "Mon"),
            DayFilterModel(3, R.string.tuesday_short_text_abbr, "Tue"),
            DayFilterModel(4, R.string.wednesday_short_text_abbr, "Wed"),
            DayFilterModel(5, R.string.thursday_short_text_abbr, "Thu"),
            DayFilterModel(6, R.string.friday_short_text_abbr, "Fri"),
            DayFilterModel(7, R.string.saturday_short_text_abbr, "Sat"),
        )
    }
}
