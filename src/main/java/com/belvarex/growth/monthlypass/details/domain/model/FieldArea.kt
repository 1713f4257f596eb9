/*
 * Maps the JSON values "profile" and "settings" to PROFILE and SETTINGS; UNKNOWN has no custom
 * name.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FieldArea {
    @Json(name = "profile")
    PROFILE,
    @Json(name = "settings")
    SETTINGS,
    UNKNOWN
}
