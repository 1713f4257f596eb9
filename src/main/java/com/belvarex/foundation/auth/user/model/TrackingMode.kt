/*
 * Single tracking mode whose JSON form is the string "count".
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TrackingMode {

    @Json(name = "count")
    TRACKING;
}
