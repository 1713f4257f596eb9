/*
 * Wraps one TimeOfDay as a value: equality, hash and text all derive from it alone, so wrappers of
 * the same time compare equal and hash alike.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.food.common.model.TimeOfDay

class SelectedMealTimeNew(val timeOfDay: TimeOfDay) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedMealTimeNew) return false

        if (timeOfDay != other.timeOfDay) return false

        return true
    }

    override fun hashCode(): Int {
        return timeOfDay.hashCode()
    }

    override fun toString(): String {
        return "SelectedMealTimeNew(timeOfDay=$timeOfDay)"
    }
}
