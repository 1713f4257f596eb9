/*
 * Pairs a units string with a string-keyed map of WeightData entries.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Weight(
    val units: String,
    val values: Map<String, WeightData>
)
