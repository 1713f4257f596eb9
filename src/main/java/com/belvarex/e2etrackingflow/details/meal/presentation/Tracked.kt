/*
 * Records one tracked meal with its display details as an immutable value; all eight fields are
 * private, so other code can only compare, hash or print an instance.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

class Tracked(
    private val mealItem: Meal,
    private val name: String?,
    private val points: Int,
    private val servingsText: String?,
    private val trackedDate: Date,
    private val timeOfDay: TimeOfDay?,
    private val trackedStringRes: Int,
    private val isUpdated: Boolean
) {

    /**
     * Equality requires every field to match, including the string resource id and the update
     * flag, so two records of the same meal differ once any one detail differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tracked) return false

        if (mealItem != other.mealItem) return false
        if (name != other.name) return false
        if (points != other.points) return false
        if (servingsText != other.servingsText) return false
        if (trackedDate != other.trackedDate) return false
        if (timeOfDay != other.timeOfDay) return false
        if (trackedStringRes != other.trackedStringRes) return false
        if (isUpdated != other.isUpdated) return false

        return true
    }

    /**
     * Folds the eight field hashes with the usual multiply-by-31 step, in the same order equals
     * checks them; the nullable name, servingsText and timeOfDay go through Kotlin's nullable
     * hashCode, which yields 0 for null.
     */
    override fun hashCode(): Int {
        var result = mealItem.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + servingsText.hashCode()
        result = 31 * result + trackedDate.hashCode()
        result = 31 * result + timeOfDay.hashCode()
        result = 31 * result + trackedStringRes.hashCode()
        result = 31 * result + isUpdated.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tracked(mealItem=$mealItem, name=$name, points=$points, servingsText=$servingsText, trackedDate=$trackedDate, timeOfDay=$timeOfDay, trackedStringRes=$trackedStringRes, isUpdated=$isUpdated)"
    }
}
