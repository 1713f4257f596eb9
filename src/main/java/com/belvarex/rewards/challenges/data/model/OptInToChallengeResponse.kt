/*
 * Each string defaults to empty when its key is absent, and the startDate and endDate keys map to
 * the InUTC-named properties.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptInToChallengeResponse(
    val optinRuleId: String = "",
    @Json(name = "startDate") val startDateInUTC: String = "",
    @Json(name = "endDate") val endDateInUTC: String = ""
)
