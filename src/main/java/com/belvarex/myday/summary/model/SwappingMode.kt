package com.belvarex.myday.summary.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SwappingMode represents how activity swaps are applied; each constant maps to its JSON name.
 */
@JsonClass(generateAdapter = false)
enum class SwappingMode {
  /**
   * Each constant is parsed from and written as the name in its annotation, so renaming a constant
   * leaves the JSON unchanged.
   */
  @Json(name = "apDaily")
  DAILY_ACTIVITY_FIRST,

  @Json(name="noSwapping")
  NO_SWAPPING,

  @Json(name="apAfterWPAWeekly")
  WEEKLY_SMARTPOINTS_FIRST,

  @Json(name="apBeforeWPAWeekly")
  FITPOINTS_FIRST
}
