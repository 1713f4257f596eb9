/*
 * Maps the JSON "addons" array into AdditionsCategory groups through a Moshi-generated adapter.
 */
package com.belvarex.food.tracking.builder.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionsResponse(
    @Json(name = "addons") val category: List<AdditionsCategory>
)
