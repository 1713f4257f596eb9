/*
 * Holds two floats, last and start, read from the change key; each defaults to 0f.
 */
package com.belvarex.weight.graph.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightChange (
        @Json(name="last")
        val last: Float = 0f,

        @Json(name="start")
        val start: Float = 0f
)
