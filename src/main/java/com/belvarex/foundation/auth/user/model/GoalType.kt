/*
 * Maps each goal kind to the lowercase string Moshi reads and writes for it.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class GoalType {
    @Json(name = "steps") STEPS,
    @Json(name = "minutes") MINUTES,
    @Json(name = "weeklies") WEEKLIES
}
