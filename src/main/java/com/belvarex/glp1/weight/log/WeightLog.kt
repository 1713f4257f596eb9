/*
 * Wraps a sorted set of tracked weights as an immutable value, so plus and minus build new logs
 * rather than changing this one, while set reads pass straight to the delegate.
 */
package com.belvarex.glp1.weight.log

import com.belvarex.functional.SortedSet
import com.belvarex.functional.toSortedSet
import com.belvarex.glp1.weight.model.TrackedWeight
import kotlinx.datetime.LocalDate
import kotlin.jvm.JvmInline

@JvmInline
value class WeightLog(
    private val delegate: SortedSet<TrackedWeight>
) : SortedSet<TrackedWeight> by delegate {

    /**
     * Sorts any plain set on the way in, and defaults to an empty log.
     */
    constructor(delegate: Set<TrackedWeight> = emptySet()) : this(delegate.toSortedSet())

    // replaces any entry equal to the item, then re-sorts
    operator fun plus(item: TrackedWeight): WeightLog =
        WeightLog(delegate.minus(item).plus(item))

    operator fun minus(item: TrackedWeight): WeightLog =
        WeightLog(delegate.minus(item))

    override val size: Int
        get() = delegate.size

    override fun isEmpty(): Boolean =
        delegate.isEmpty()

    override fun iterator(): Iterator<TrackedWeight> =
        delegate.iterator()

    fun trackedWeightForDate(date: LocalDate): TrackedWeight? {
        // If several entries share the date, the one latest in sort order wins; null when none
        // match.
        return delegate.lastOrNull { _trackedWeight -> _trackedWeight.date == date }
    }

}
