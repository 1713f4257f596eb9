package com.belvarex.weight.graph.domain.models

/**
 * The graph's weights keyed by their x value (days since 1970), oldest first, and whether one of
 * them was tracked this week.
 */
data class CoreWeightData(
    val coreWeightEntries: Map<Float, CoreWeightEntry>,
    val hasEntriesThisWeek: Boolean
)
