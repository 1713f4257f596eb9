/*
 * Enumerates the context tags a glucose reading can carry; Moshi reads and writes each constant by
 * its @Json name, which here equals its tag string.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BgTrackTag(
    val tag: String
) {
    @Json(name = "Fasting") FASTING("Fasting"),
    @Json(name = "Pre-Meal") PRE("Pre-Meal"),
    @Json(name = "Post-Meal") POST("Post-Meal"),
    @Json(name = "Before Bed") BED("Before Bed"),
    @Json(name = "Other") OTHER("Other")
}
