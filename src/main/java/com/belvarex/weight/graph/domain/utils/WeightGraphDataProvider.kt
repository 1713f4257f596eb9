package com.belvarex.weight.graph.domain.utils

import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel
import com.belvarex.weight.graph.domain.models.CoreWeightEntry
import java.util.Date

/**
 * Turns the service's daily weights into the graph's entries keyed by their x value.
 */
interface WeightGraphDataProvider {
    fun mapToCoreWeightEntries(
        weights: List<DailyTrackedWeightModel>,
        xValue: (Date) -> Float
    ): Map<Float, CoreWeightEntry>
}
