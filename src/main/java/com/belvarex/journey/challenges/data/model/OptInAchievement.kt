/*
 * Holds one opt-in achievement as decoded from JSON by Moshi: opt-in state, progress toward
 * earning, date window and whether opting in is allowed now or next period.
 */
package com.belvarex.journey.challenges.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter maps the JSON keys startDate, endDate, display and mostRecentEarn to these
 * renamed properties. displayData and timePeriod have no defaults, so they must be present in the
 * JSON; absent keys elsewhere take the defaults.
 */
@JsonClass(generateAdapter = true)
data class OptInAchievement(
    val type: String = "",
    val subType: String = "",
    val ruleRef: String = "",
    val productArea: String = "",
    val optinId: String = "",
    val optinRuleId: String? = null,
    val optedIn: Boolean = false,
    val currentCountProgress: Int = 0,
    val requiredToEarn: Int = 0,
    val totalTimesEarned: Int = 0,
    @Json(name = "startDate") val startDateInUTC: String = "",
    @Json(name = "endDate") val endDateInUTC: String = "",
    val participants: Int? = null,
    @Json(name = "display") val displayData: DisplayData,
    val timePeriod: ChallengeTimePeriod,
    val allowCurrentPeriodOptin: Boolean = false,
    val allowNextPeriodOptin: Boolean = false,
    @Json(name = "mostRecentEarn") val mostRecentEarnInUtc: String? = null
)
