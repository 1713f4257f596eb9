/*
 * Holds fourteen-day figures; JSON key "value" maps to tirPercentage, and all properties are
 * nullable.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recent14Days(
    @Json(name = "value") val tirPercentage: Int?,
    val status: String?,
    val weight: Weight?
)
