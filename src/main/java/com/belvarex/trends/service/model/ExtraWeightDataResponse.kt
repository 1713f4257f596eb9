/*
 * Declares the extra-weight response read by Moshi; a missing JSON name gives the property its
 * default, and only currentWeight and fluctuation may hold null.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraWeightDataResponse(
    @Json(name = "weightAverageType")
    val weightAverageType: String = "",

    @Json(name = "averageWeights")
    val averageWeights: List<AverageWeightDataResponse> = emptyList(),

    @Json(name = "startWeight")
    val startWeight: WeightDataResponse = WeightDataResponse(),

    @Json(name = "currentWeight")
    val currentWeight: WeightDataResponse? = null,

    @Json(name = "fluctuation")
    val fluctuation: Float? = null,
)
