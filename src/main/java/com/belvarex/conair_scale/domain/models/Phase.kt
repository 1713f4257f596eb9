/*
 * Defines the states a scale session moves through, each carrying what is known at that point,
 * from the user slot and scale type to the final readings.
 */
package com.belvarex.conair_scale.domain.models

sealed class Phase {
    object Disconnected : Phase()
    object Connected : Phase()
    data class SlotFound(val userSlot: Int?) : Phase()
    data class Measuring(val scaleType: ScaleType) : Phase()
    data class Measured(val weightData: WeightData, private val scaleType: ScaleType, val bodyAnalysisData: BodyAnalysisData?, private val userSlot: Int?) : Phase()
    data class Error(val message: String) : Phase()
}
