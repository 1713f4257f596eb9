package com.belvarex.glp1.nutrition.timetabs

import java.util.Calendar

/**
 * The meal log's tabs. A meal starts at its hour of the day (breakfast from midnight, lunch from
 * noon, dinner from 17:00, as the app's default time of day splits the day); snacks and water have
 * no hour of their own.
 */
enum class MealTime(val startHourOfDay: Int?) {
    BREAKFAST(0),
    LUNCH(12),
    DINNER(17),
    SNACKS(null),
    WATER(null),
    ;

    companion object {
        /** The meal of the current hour: the latest one that has started by then. */
        fun getDefault(hourOfDay: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)): MealTime =
            entries.filter { it.startHourOfDay != null && it.startHourOfDay <= hourOfDay }
                .sortedWith(MealTimeStartHourComparator())
                .firstOrNull() ?: BREAKFAST
    }
}
