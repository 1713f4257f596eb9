/*
 * Pairs one series' date-to-value points with its Y axis range.
 */
package com.belvarex.weight.bodyanalysis.ui

import java.util.Date

internal data class BodyCompositionModel(
    val chartData: Map<Date, Float>,
    val yAxisRange: BodyMeasurementYAxisRange
)
