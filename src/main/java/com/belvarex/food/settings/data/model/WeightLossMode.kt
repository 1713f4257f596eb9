/*
 * Weight loss modes that Moshi maps to and from the JSON strings "maintenance" and "lose".
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class WeightLossMode {
    @Json(name = "maintenance") MAINTENANCE,
    @Json(name = "lose") LOSE
}
