/*
 * Lists the setting names a field can carry. JSON "activityLevel" maps to ACTIVITY_LEVEL.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityName {
    @Json(name = "activityLevel") ACTIVITY_LEVEL,
    UNKNOWN,
}
