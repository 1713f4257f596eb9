/*
 * Builds the calendar's list of weeks around the tracker date and extends it by up to four weeks
 * at a time when the user scrolls. Week boundaries follow the user's weigh-in day, and user data
 * is read again on each access. `FirstAndLastWeeksDate` records the outer edges, so
 * `loadInitialWeeks` must run before `loadWeeks` or `getCurrentWeekIndex`. `CalendarUserDateUtil`
 * decides whether a date may be shown.
 */
package com.belvarex.calendar.domain

import com.belvarex.calendar.model.CalendarWeek
import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection.LEFT
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection.NO_SCROLL
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection.RIGHT
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate

class WeekGeneratorUseCase(
        private val calendarUserDateUtil: CalendarUserDateUtil,
        private val userManager: UserManager,
        private val trackerDateManager: TrackerDateManager,
        private val locale: Locale
) {

    /**
     * Names are computed once at construction and rebuilt in `loadInitialWeeks`. The getters they
     * depend on have no backing fields, so they work even though they are declared below.
     */
    private var dayTexts = createDayTexts(locale)

    private val firstAndLastWeeksDate = FirstAndLastWeeksDate(trackerDate.time)

    private val trackerDate: Date
        get() = trackerDateManager.getTrackerDate()

    private val weighInDay: WeighInDay
        get() {
            return userManager.getUserBlocking()?.weighInDay ?: WeighInDay.MONDAY
        }

    private val enrollmentDate: LocalDate
        get() {
            return userManager.getUserBlocking()?.enrollmentDate ?: LocalDate.now()
        }

    /**
     * Steps back from the tracker date by the number of days since the latest weigh-in weekday,
     * counting the tracker date itself.
     */
    private val startDateOfWeek: LocalDate // it means weighInDay the week of trackerDay
        get() {
            val calendarStartDay = weighInDay.dayOfWeek - 1
            val daysDiffBetweenWeighInAndTracked = getDaysDiffBetweenWeighInAndTracked(calendarStartDay)
            return trackerDate.toLocalDate().minusDays(daysDiffBetweenWeighInAndTracked)
        }

    /**
     * `0..7` is inclusive, so this gives eight names, and the eighth repeats the weekday of the
     * first.
     */
    private fun createDayTexts(locale: Locale): Array<String> {
        val format: DateFormat = SimpleDateFormat("EEEE", locale)

        val startDateOfWeek = startDateOfWeek
        return (0..7).map {
            format.format(startDateOfWeek.plusDays(it).toDate())
        }.toTypedArray()
    }

    /**
     * `loadInitialWeeks` must run first, because the index is measured from the edges it stores.
     */
    fun load(): Pair<List<CalendarWeek>, Int> {
        val list = loadInitialWeeks()

        val currentWeekIndex = getCurrentWeekIndex()
        return list to currentWeekIndex
    }

    internal fun loadInitialWeeks(): List<CalendarWeek> {
        dayTexts = createDayTexts(locale)

        // The centre list holds one week that starts at the tracker date, or is empty if the
        // current week is out of range. Up to four weeks are then added on each side of it.
        val list = createWeeks(NO_SCROLL, trackerDate, trackerDate)
        val list1: List<CalendarWeek> = createWeeks(ScrollDirection.LEFT, list.first().startDate, trackerDate)
        val list2: List<CalendarWeek> = createWeeks(ScrollDirection.RIGHT, trackerDate, list.last().startDate)
        val concatList = list1 + list + list2
        firstAndLastWeeksDate.update(concatList)
        return concatList
    }

    /**
     * The day after `first` and within seven days after `last` both fall inside the range. For
     * example, a tracker date 17 days after `first` gives 17 / 7.0 = 2.43, which floors to index
     * 2. A date outside the range gives 0.
     */
    internal fun getCurrentWeekIndex(firstWeekDate: Date = firstAndLastWeeksDate.first, lastWeekDate: Date = firstAndLastWeeksDate.last): Int {
        val first = firstWeekDate.toLocalDate()
        val last = lastWeekDate.toLocalDate().plusDays(7)
        val today = trackerDate.toLocalDate()

        return if (today in first..last) {
            val index = (Days.daysBetween(first, today).days / 7.0)
            Math.floor(index).toInt()
        } else {
            0
        }
    }

    /**
     * This must follow `loadInitialWeeks`. Only the edge on the scrolled side is advanced.
     */
    fun loadWeeks(direction: ScrollDirection): List<CalendarWeek> {
        val list = createWeeks(direction, firstAndLastWeeksDate.first, firstAndLastWeeksDate.last)
        firstAndLastWeeksDate.update(list, direction)
        return list
    }

    /**
     *  Calendar start day is weighInDay day
     *  calendarStartDay > trackerDate.day ->
     *      the week started in the previous calendar week
     */
    private fun getDaysDiffBetweenWeighInAndTracked(calendarStartDay: Int): Int {
        // `Date.day` runs from 0 (Sunday) to 6. For example, a start day of 5 and a tracker day of
        // 2 give 2 + (7 - 5) = 4 days back. A start day of 1 and a tracker day of 3 give 2 days
        // back.
        return when {
            calendarStartDay <= trackerDate.day -> trackerDate.day - calendarStartDay
            else -> trackerDate.day + (7 - calendarStartDay)
        }
    }

    private fun createWeeks(direction: ScrollDirection, firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> = when (direction) {
        NO_SCROLL -> createCenterWeeks(firstWeekDate, lastWeekDate)
        LEFT -> createLeftWeeks(firstWeekDate, lastWeekDate)
        RIGHT -> createRightWeeks(firstWeekDate, lastWeekDate)
    }

    private fun createCenterWeeks(firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> {
        return if (isValidRange(NO_SCROLL, firstWeekDate, lastWeekDate)) {
            listOf(CalendarWeek(firstWeekDate, weighInDay, dayTexts, enrollmentDate))
        } else {
            listOf()
        }
    }

    /**
     * Each pass checks the day before the current first week. If it is valid, the pass steps back
     * seven days and inserts at index 0 to keep ascending order. A failed check leaves `firstDate`
     * unchanged.
     */
    private fun createLeftWeeks(firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> {
        val list = ArrayList<CalendarWeek>()
        var firstDate = firstWeekDate
        for (i in 0 until 4) {
            if (isValidRange(LEFT, firstDate, lastWeekDate)) {
                firstDate = firstDate.toLocalDate().minusDays(7).toDate()
                list.add(0, CalendarWeek(firstDate, weighInDay, dayTexts, enrollmentDate))
            }
        }
        return list
    }

    /**
     * Each pass checks the start of the following week. If it is valid, the pass moves `lastDate`
     * forward seven days and appends that week.
     */
    private fun createRightWeeks(firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> {
        val list = ArrayList<CalendarWeek>()
        var lastDate = lastWeekDate
        for (i in 0 until 4) {
            if (isValidRange(RIGHT, firstWeekDate, lastDate)) {
                lastDate = lastDate.toLocalDate().plusDays(7).toDate()
                list.add(CalendarWeek(lastDate, weighInDay, dayTexts, enrollmentDate))
            }
        }

        return list
    }

    private fun isValidRange(direction: ScrollDirection, firstWeekDate: Date, lastWeekDate: Date): Boolean = when (direction) {
        // The scroll directions check the passed dates. The centre case ignores them and passes if
        // either the first or the seventh day of the tracker date's week is valid.
        NO_SCROLL -> calendarUserDateUtil.isInValidRange(startDateOfWeek.toDate())
                || calendarUserDateUtil.isInValidRange(startDateOfWeek.plusDays(6).toDate())
        LEFT -> calendarUserDateUtil.isInValidRange(firstWeekDate.toLocalDate().minusDays(1).toDate())
        RIGHT -> calendarUserDateUtil.isInValidRange(lastWeekDate.toLocalDate().plusDays(7).toDate())
    }

}
