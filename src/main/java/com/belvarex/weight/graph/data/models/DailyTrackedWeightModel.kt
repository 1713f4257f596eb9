/*
 * Holds one tracked weight entry read from JSON. Every property has a default, so an absent key
 * leaves an empty string, 0f, or a null change.
 */
package com.belvarex.weight.graph.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is weighDate while the property is weightDate. DailyTrackedWeightModelJsonAdapter
 * maps between them.
 */
@JsonClass(generateAdapter = true)
data class DailyTrackedWeightModel (
    @Json(name="id")
    val id: String = "",

    @Json(name="date")
    val date: String = "",

    @Json(name="weighDate")
    val weightDate: String = "",

    @Json(name="weight")
    val weight: Float = 0f,

    @Json(name="notes")
    val notes: String = "",

    @Json(name="units")
    val units: String = "",

    @Json(name="source")
    val source: String = "",

    @Json(name="change")
    val change: WeightChange? = null,

    @Json(name="week")
    val week: String = ""
)
