/*
 * Data record whose Moshi-generated adapter maps the JSON keys start, end, averageTIR and values
 * onto renamed properties; absent optional keys take their defaults.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Monthly(
  @Json(name = "start") val startDateStr: String?,
  @Json(name = "end") val endDateStr: String?,
  @Json(name = "averageTIR") val averageTir: Float? = null,
  @Json(name = "values") val tir: Map<String, Int> = emptyMap(),
  val weight: Weight? = null
)
