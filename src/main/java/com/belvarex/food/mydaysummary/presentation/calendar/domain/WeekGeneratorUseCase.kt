/*
 * Builds the scrollable week strip for a calendar, with each week anchored to the user's weigh-in
 * weekday. An initial load makes the tracker date's week plus up to four weeks on each side, and
 * later scrolls add up to four more at one edge. A candidate week is kept only while
 * calendarUserDateUtil accepts the boundary day that isValidRange checks, so the strip stops at
 * the user's valid dates. firstAndLastWeeksDate holds the outer week dates: loadInitialWeeks
 * resets them, loadWeeks extends them, and getCurrentWeekIndex reads them by default.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.domain

import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.DateUtils
import com.belvarex.food.myday.calendar.utils.CalendarUserDateUtil
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeighInDay

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.floor

import org.joda.time.Days

private const val DAYS_IN_WEEK = 7
/**
 * Also caps how many weeks a single scroll can add.
 */
private const val WEEKS_TO_CREATE_ON_LEFT_AND_RIGHT = 4

class WeekGeneratorUseCase(
    private val calendarUserDateUtil: CalendarUserDateUtil,
    private val userManager: UserManager,
    private val trackerDateManager: TrackerDateManager,
    private val locale: Locale
) {

    /**
     * Rebuilt on each initial load so a changed weigh-in day or tracker date reorders the labels,
     * and weeks from later loadWeeks calls reuse the latest array.
     */
    private var dayTexts: Array<String> = createDayTexts(locale)
    private val firstAndLastWeeksDate = FirstAndLastWeeksDate(getTrackerDate().time)
    private fun getTrackerDate(): Date = trackerDateManager.getTrackerDate()
    /**
     * Falls back to Monday when no user is returned, so the week math always has a start day.
     */
    private fun getWeighInDay(): WeighInDay = userManager.getUserBlocking()?.weighInDay ?: WeighInDay.MONDAY
    private fun getStartDateOfWeek(): Date {
        // `Date.day` counts Sunday as 0, so the weigh-in weekday (a `Calendar` number, Sunday 1) is
        // shifted down by one to match it. Monday becomes 1 here.
        val calendarStartDay = getWeighInDay().dayOfWeek - 1
        // The difference is between 0 and 6, so the result is the latest weigh-in weekday on or
        // before the tracker date.
        val daysDiffBetweenWeighInAndTracked = getDaysDiffBetweenWeighInAndTracked(calendarStartDay)
        return DateUtils.toLocalDate(getTrackerDate())
            .minusDays(daysDiffBetweenWeighInAndTracked)
            .toDate()
    }

    /**
     * If the tracker date falls outside the loaded weeks, getCurrentWeekIndex emits nothing, so
     * this stream emits nothing either.
     */
    fun load(): Observable<Pair<List<CalendarWeek>, Int>> =
        loadInitialWeeks()
            .flatMap { weeks -> getCurrentWeekIndex().map { weekIndex -> Pair(weeks, weekIndex) } }

    internal fun loadInitialWeeks(): Observable<List<CalendarWeek>> {
        dayTexts = createDayTexts(locale)
        // The center week is stamped with the tracker date itself, not the start from
        // getStartDateOfWeek, and the other weeks are offset from it in whole weeks.
        val centerWeeks = createWeeks(ScrollDirection.NO_SCROLL, getTrackerDate(), getTrackerDate())
        // Left weeks step back from the center week's start, and right weeks step forward from it.
        // No weeks are returned if the center week was not valid.
        if (centerWeeks.isEmpty()) return Observable.just(emptyList())
        val leftWeeks = createWeeks(ScrollDirection.LEFT, centerWeeks.first().startDate, getTrackerDate())
        val rightWeeks = createWeeks(ScrollDirection.RIGHT, getTrackerDate(), centerWeeks.last().startDate)
        val allWeeks = leftWeeks + centerWeeks + rightWeeks
        // Records the outer weeks so that later scrolls continue from them.
        firstAndLastWeeksDate.update(allWeeks)
        return Observable.just(allWeeks)
    }

    internal fun getCurrentWeekIndex(
        firstWeekDate: Date = firstAndLastWeeksDate.first,
        lastWeekDate: Date = firstAndLastWeeksDate.last
    ): Observable<Int> {
        val firstWeekStartDate = DateUtils.toLocalDate(firstWeekDate)
        val lastWeekEndDate = DateUtils.toLocalDate(lastWeekDate).plusDays(DAYS_IN_WEEK)
        val trackerDate = DateUtils.toLocalDate(getTrackerDate())
        // The upper bound covers the whole last week, since its end is the last week date plus
        // seven days, inclusive.
        return if (trackerDate < firstWeekStartDate || trackerDate > lastWeekEndDate) {
            Observable.empty()
        } else {
            val days = Days.daysBetween(firstWeekStartDate, trackerDate)
            // The day count is never negative here, so floor acts as integer division: 28 days
            // from the first week gives index 4, which is the center week when four left weeks
            // exist.
            Observable.just(floor(days.days.toDouble() / DAYS_IN_WEEK).toInt())
        }
    }

    fun loadWeeks(direction: ScrollDirection): Observable<List<CalendarWeek>> {
        // LEFT steps back from the first week and RIGHT steps forward from the last, so each call
        // grows only one edge.
        val newWeeks = createWeeks(direction, firstAndLastWeeksDate.first, firstAndLastWeeksDate.last)
        firstAndLastWeeksDate.update(newWeeks, direction)
        return Observable.just(newWeeks)
    }

    /**
     * Days between the week's first weekday and the tracker date, wrapping past Sunday. With a
     * Wednesday weigh-in, the start is 3; a Monday tracker date (1) gives 1 + (7 - 3) = 5 days
     * back.
     */
    private fun getDaysDiffBetweenWeighInAndTracked(calendarStartDay: Int) =
        if (calendarStartDay <= getTrackerDate().day) getTrackerDate().day - calendarStartDay else
            getTrackerDate().day + (DAYS_IN_WEEK - calendarStartDay)

    private fun createDayTexts(locale: Locale): Array<String> {
        val fullDayName = SimpleDateFormat("EEEE", locale)
        val weekDates = Array(DAYS_IN_WEEK) { "" }
        // Labels start at the weigh-in weekday, so with a Wednesday weigh-in the array runs from
        // Wednesday to Tuesday in the given locale.
        var currentCalendarDate = getStartDateOfWeek()
        for (i in weekDates.indices) {
            weekDates[i] = fullDayName.format(currentCalendarDate)
            currentCalendarDate = DateUtils.toLocalDate(currentCalendarDate).plusDays(1).toDate()
        }
        return weekDates
    }

    private fun createWeeks(direction: ScrollDirection, firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> =
        when (direction) {
            ScrollDirection.NO_SCROLL -> createCenterWeeks(firstWeekDate, lastWeekDate)
            ScrollDirection.LEFT -> createLeftWeeks(firstWeekDate, lastWeekDate)
            ScrollDirection.RIGHT -> createRightWeeks(firstWeekDate, lastWeekDate)
        }

    private fun createCenterWeeks(firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> =
        if (isValidRange(ScrollDirection.NO_SCROLL, firstWeekDate, lastWeekDate))
            /**
             * The NO_SCROLL check ignores both dates, so the week is kept only if the tracker
             * date's week starts or ends inside the valid range.
             */
            listOf(CalendarWeek(firstWeekDate, getWeighInDay().name, dayTexts))
        else emptyList()

    private fun createLeftWeeks(firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> {

        var currentWeekDate = firstWeekDate
        val weeks = arrayListOf<CalendarWeek>()
        // A failed check leaves currentWeekDate unchanged, so every later iteration fails too and
        // fewer than four weeks are returned.
        for (i in 0 until WEEKS_TO_CREATE_ON_LEFT_AND_RIGHT) {
            if (isValidRange(ScrollDirection.LEFT, currentWeekDate, lastWeekDate)) {
                currentWeekDate = DateUtils.toLocalDate(currentWeekDate)
                    .minusDays(DAYS_IN_WEEK).toDate()
                // Inserting at the front keeps the list ordered oldest first.
                weeks.add(0, CalendarWeek(currentWeekDate, getWeighInDay().name, dayTexts))
            }
        }
        return weeks
    }

    private fun createRightWeeks(firstWeekDate: Date, lastWeekDate: Date): List<CalendarWeek> {
        var currentWeekDate = lastWeekDate
        val weeks = arrayListOf<CalendarWeek>()
        for (i in 0 until WEEKS_TO_CREATE_ON_LEFT_AND_RIGHT) {
            if (isValidRange(ScrollDirection.RIGHT, firstWeekDate, currentWeekDate)) {
                currentWeekDate = DateUtils.toLocalDate(currentWeekDate)
                    .plusDays(DAYS_IN_WEEK).toDate()
                weeks.add(CalendarWeek(currentWeekDate, getWeighInDay().name, dayTexts))
            }
        }
        return weeks
    }

    private fun isValidRange(direction: ScrollDirection, firstWeekDate: Date, lastWeekDate: Date) =
        when (direction) {
            // Accepts a week that overlaps the valid range at either end, by checking its first
            // day and its seventh day.
            ScrollDirection.NO_SCROLL -> calendarUserDateUtil.isInValidRange(getStartDateOfWeek()) ||
                calendarUserDateUtil.isInValidRange(
                    DateUtils.toLocalDate(getStartDateOfWeek())
                        .plusDays(DAYS_IN_WEEK - 1).toDate()
                )
            // Checks the start of the week after lastWeekDate.
            ScrollDirection.RIGHT -> calendarUserDateUtil.isInValidRange(
                DateUtils.toLocalDate(lastWeekDate)
                    .plusDays(DAYS_IN_WEEK).toDate()
            )
            // Checks the day before firstWeekDate, which is the last day of the previous week, so
            // a week that is only partly in range is still added.
            ScrollDirection.LEFT -> calendarUserDateUtil.isInValidRange(
                DateUtils.toLocalDate(firstWeekDate)
                    .minusDays(1).toDate()
            )
        }
}
