/*
 * Moshi maps the lowercase JSON names to SLEEP, WEIGHT and ACTIVITY; UNKNOWN keeps its own name.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.Json

enum class ProviderScope {
  @Json(name = "sleep") SLEEP,
  @Json(name = "weight") WEIGHT,
  @Json(name = "activity") ACTIVITY,
  UNKNOWN
}
