/*
 * Holds one measurement card's display data, with latestValue rendering the reading as a
 * percentage or a placeholder when it is invalid.
 */
package com.belvarex.weight.bodymeasurement.presentation

data class MeasurementUiModel(
    private val latest: Float,
    private val delta: Float?,
    val recordedAt: String,
    val type: MeasurementType
) {

    /**
     * Computed once at construction: 23.5f gives "23.5%", while 0f or any negative value gives
     * "--%".
     */
    val latestValue = if (isInvalid()) {
        "--%"
    } else {
        "${latest}%"
    }

    fun isInvalid(): Boolean = latest <= 0f
}
