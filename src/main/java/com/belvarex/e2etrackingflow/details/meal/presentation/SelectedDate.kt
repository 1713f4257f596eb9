/*
 * Holds a picked date together with a second, private date and compares by value: two instances
 * are equal only when both dates match, so the hidden date counts too.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import java.util.Date

class SelectedDate(val date: Date, private val minTrackingDate: Date) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedDate) return false

        if (this.date != other.date) return false
        if (minTrackingDate != other.minTrackingDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // For example, field hashes 2 and 5 give 31 * 2 + 5 = 67.
        result = 31 * result + minTrackingDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedDate(date=$date, minTrackingDate=$minTrackingDate)"
    }
}
