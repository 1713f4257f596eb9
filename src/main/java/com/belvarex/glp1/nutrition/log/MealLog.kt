/*
 * Models a meal log entry as either a set of tracked items or an amount of water.
 */
package com.belvarex.glp1.nutrition.log

import com.belvarex.foundation_data.Water
import com.belvarex.functional.SortedSet
import com.belvarex.functional.toSortedSet
import com.belvarex.glp1.nutrition.model.TrackedItem

sealed interface MealLog {

    @JvmInline
    value class TrackedItems private constructor(private val delegate: SortedSet<TrackedItem>) :
        MealLog,
        SortedSet<TrackedItem> by delegate {
        /**
         * Any plain Set is converted to a SortedSet before it is wrapped.
         */
        constructor(delegate: Set<TrackedItem> = emptySet()) : this(delegate.toSortedSet())
    }

    /**
     * With no argument, the log holds zero water.
     */
    data class WaterLog(private val value: Water = Water(0f)) : MealLog
}
