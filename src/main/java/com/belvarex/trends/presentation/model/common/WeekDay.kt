/*
 * Pairs each weekday with a display string resource, an accessibility string resource and the
 * matching domain WeekStart value. Entries are declared Monday through Sunday, and that order is
 * what DEFAULT_WEEK_LIST exposes. PointsBudgetAdaUtil reads adaNameResource to build spoken
 * summaries.
 */
package com.belvarex.trends.presentation.model.common

import com.belvarex.trends.R
import com.belvarex.trends.domain.model.WeekStart

enum class WeekDay(val uiNameResource: Int, val adaNameResource: Int, val domainWeekDay: WeekStart) {
    MONDAY(
        uiNameResource = R.string.trends_week_day_monday,
        adaNameResource = R.string.trends_ada_week_day_monday,
        domainWeekDay = WeekStart.MONDAY,
    ),
    TUESDAY(
        uiNameResource = R.string.trends_week_day_tuesday,
        adaNameResource = R.string.trends_ada_week_day_tuesday,
        domainWeekDay = WeekStart.TUESDAY,
    ),
    WEDNESDAY(
        uiNameResource = R.string.trends_week_day_wednesday,
        adaNameResource = R.string.trends_ada_week_day_wednesday,
        domainWeekDay = WeekStart.WEDNESDAY,
    ),
    THURSDAY(
        uiNameResource = R.string.trends_week_day_thursday,
        adaNameResource = R.string.trends_ada_week_day_thursday,
        domainWeekDay = WeekStart.THURSDAY,
    ),
    FRIDAY(
        uiNameResource = R.string.trends_week_day_friday,
        adaNameResource = R.string.trends_ada_week_day_friday,
        domainWeekDay = WeekStart.FRIDAY,
    ),
    SATURDAY(
        uiNameResource = R.string.trends_week_day_saturday,
        adaNameResource = R.string.trends_ada_week_day_saturday,
        domainWeekDay = WeekStart.SATURDAY,
    ),
    SUNDAY(
        uiNameResource = R.string.trends_week_day_sunday,
        adaNameResource = R.string.trends_ada_week_day_sunday,
        domainWeekDay = WeekStart.SUNDAY,
    ),
    ;

    companion object {
        /**
         * Holds all seven days in declaration order, Monday first, as a read-only list.
         */
        val DEFAULT_WEEK_LIST = WeekDay.entries.toTypedArray().toList()
    }
}
