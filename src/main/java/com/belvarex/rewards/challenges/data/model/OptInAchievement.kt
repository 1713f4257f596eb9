/*
 * Holds one opt-in achievement as parsed from JSON by Moshi, with its progress counts, opt-in
 * flags, display data and time period; absent keys take the Kotlin defaults, and the start, end
 * and most-recent-earn keys map onto the renamed UTC string fields.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time, and displayData and timePeriod have no defaults,
 * so JSON lacking either key fails to parse.
 */
@JsonClass(generateAdapter=true)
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
		@Json(name="startDate")
		val startDateInUTC: String = "",
		@Json(name="endDate")
		val endDateInUTC: String = "",
		val participants: Int? = null,
		@Json(name="display")
		val displayData: DisplayData,
		val timePeriod: ChallengeTimePeriod,
		val allowCurrentPeriodOptin: Boolean = false,
		val allowNextPeriodOptin: Boolean = false,
		@Json(name="mostRecentEarn")
		val mostRecentEarnInUtc: String? = null
)
