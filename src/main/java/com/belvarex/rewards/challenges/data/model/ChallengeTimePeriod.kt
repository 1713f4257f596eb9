/*
 * Maps the JSON strings "next" and "current" to two enum constants.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ChallengeTimePeriod {
  @Json(name = "next") NEXT,
  @Json(name = "current") CURRENT
}
