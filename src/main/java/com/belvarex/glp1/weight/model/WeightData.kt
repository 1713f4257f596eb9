/*
 * Turns a date-sorted map of optional tracked weights into a map that pairs each weight with its
 * change since the previous recorded weight and since the first one. WeightData delegates its map
 * behaviour to that computed result. It lazily exposes the first and last non-null entries as
 * start and end.
 */
package com.belvarex.glp1.weight.model

import com.belvarex.functional.SortedMap
import com.belvarex.functional.filterNotNullValues
import com.belvarex.functional.sortedMapOf
import com.belvarex.functional.toSortedMap
import kotlinx.datetime.LocalDate

class WeightData(
    private val delegate: SortedMap<LocalDate, TrackedWeight?> = sortedMapOf(),
) : SortedMap<LocalDate, Pair<TrackedWeight, WeightChange>?> by weightChanges(delegate) {
    private val notNull by lazy(this::filterNotNullValues)
    val start: Pair<TrackedWeight, WeightChange>? by lazy { notNull.entries.firstOrNull()?.value }
    val end: Pair<TrackedWeight, WeightChange>? by lazy { notNull.entries.lastOrNull()?.value }
}

private fun weightChanges(delegate: SortedMap<LocalDate, TrackedWeight?>): SortedMap<LocalDate, Pair<TrackedWeight, WeightChange>?> {
    // The first non-null weight is the baseline for the change since start
    val start = delegate.firstNotNullOfOrNull { it.value }
    var prev: TrackedWeight? = null
    // Example: the entries 80, null and 78 kg give the changes (0,0), null and (-2,-2), because
    // the gap keeps 80 as the previous weight.
    return delegate.mapValues { (_, current) ->
        val change = if (current == null) null else prev.let { prev ->
            current to when {
                prev == null -> WeightChange(Weight(0), Weight(0))
                else -> WeightChange(
                    sinceLastWeighIn = current.weight - prev.weight,
                    sinceStart = current.weight - start!!.weight
                )
            }
        }
        // A missing entry keeps the last tracked weight as the previous one
        prev = current ?: prev
        change
    }.toSortedMap()
}
