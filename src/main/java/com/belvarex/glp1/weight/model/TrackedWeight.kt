/*
 * Holds one dated weight reading with an optional source. Equality and hash use only the date, so
 * two readings on the same day count as equal, while ordering compares date, then weight, then
 * source.
 */
package com.belvarex.glp1.weight.model

import java.util.UUID
import kotlinx.datetime.LocalDate

data class TrackedWeight(
    val id: UUID,
    val date: LocalDate,
    val weight: Weight,
    val source: String? = null,
) : Comparable<TrackedWeight> {

    init {
        require(weight >= 0)
    }

    override fun compareTo(other: TrackedWeight) =
        compareValuesBy(this, other, TrackedWeight::date, TrackedWeight::weight, TrackedWeight::source)

    override fun equals(other: Any?): Boolean {
        val otherTrackedWeight = other as? TrackedWeight
        return otherTrackedWeight?.date == this.date
    }

    override fun hashCode(): Int = date.hashCode()

}
