/*
 * Swapping modes for Moshi. Each constant is read from and written to the JSON string given in its
 * @Json name, for example FITPOINTS_FIRST as "apBeforeWPAWeekly".
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SwappingMode {
    @Json(name = "apDaily") DAILY_ACTIVITY_FIRST,
    @Json(name = "noSwapping") NO_SWAPPING,
    @Json(name = "apAfterWPAWeekly") WEEKLY_SMARTPOINTS_FIRST,
    @Json(name = "apBeforeWPAWeekly") FITPOINTS_FIRST
}
