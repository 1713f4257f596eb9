/*
 * Lists the two challenge periods under their lowercase JSON names, next and current.
 */
package com.belvarex.journey.challenges.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ChallengeTimePeriod {
    @Json(name = "next")
    NEXT,
    @Json(name = "current")
    CURRENT
}
