/*
 * Lists the nursing states; each constant is read and written under the name in its @Json
 * annotation.
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class NursingMother {
  @Json(name = "")          NOT_NURSING,
  @Json(name = "yes")       NURSING,
  @Json(name = "withSolids") NURSING_WITH_SOLIDS
}
