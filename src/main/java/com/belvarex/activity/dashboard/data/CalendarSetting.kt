/*
 * Holds the calendar's list of weeks together with the selected week and its position.
 */
package com.belvarex.activity.dashboard.data

data class CalendarSetting(val weeks: List<ActivityCalendarWeek>, private var selectedWeekPosition: Int, val selectedWeek: ActivityCalendarWeek)
