/*
 * Each level is read and written by the string in its @Json name rather than its constant name, so
 * "Lightly active" maps to LIGHTLY_ACTIVE.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityLevel {
    @Json(name = "Sedentary")
    SEDENTARY,
    @Json(name = "Lightly active")
    LIGHTLY_ACTIVE,
    @Json(name = "Moderately active")
    MODERATELY_ACTIVE,
    @Json(name = "Very active")
    VERY_ACTIVE,
    @Json(name = "Extra active")
    EXTRA_ACTIVE
}
