/*
 * Sorts meal times by start hour, latest first, because the arguments are compared swapped.
 */
package com.belvarex.glp1.nutrition.timetabs

import kotlin.comparisons.compareValues

class MealTimeStartHourComparator: Comparator<MealTime> {
    override fun compare(first: MealTime, second: MealTime): Int {
        return compareValues(second.startHourOfDay, first.startHourOfDay)
    }
}
