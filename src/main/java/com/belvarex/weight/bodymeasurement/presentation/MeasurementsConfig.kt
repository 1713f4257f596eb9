/*
 * Holds the measurement cards for the screen, empty by default.
 */
package com.belvarex.weight.bodymeasurement.presentation

data class MeasurementsConfig(
    val measurements: List<MeasurementUiModel> = emptyList(),
    private val lastUpdated: String = ""
)
