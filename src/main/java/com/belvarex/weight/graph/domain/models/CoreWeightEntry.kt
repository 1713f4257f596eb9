package com.belvarex.weight.graph.domain.models

import com.github.mikephil.charting.data.Entry
import java.util.Date

/**
 * One tracked weight as the graph draws it: the chart point (x in days since 1970, y the weight),
 * the weight and the day it was tracked.
 */
data class CoreWeightEntry(
    val entry: Entry,
    val weight: Float,
    val trackedDate: Date
)
