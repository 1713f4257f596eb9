/*
 * Lists the features a settings field can belong to. JSON "activity" maps to ACTIVITY.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityFeature {
    @Json(name = "activity") ACTIVITY,
    UNKNOWN,
}
