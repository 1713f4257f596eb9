/*
 * Pairs a raw float value with a float change amount.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightData(
    val rawData: Float,
    val change: Float
)
