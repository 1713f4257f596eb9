/*
 * Lists the areas a settings field can belong to. JSON "settings" maps to SETTINGS.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityArea {
    @Json(name = "settings") SETTINGS,
    UNKNOWN,
}
