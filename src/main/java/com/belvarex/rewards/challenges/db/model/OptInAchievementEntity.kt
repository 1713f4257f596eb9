/*
 * Holds one opt-in achievement record read from JSON, with opt-in state, progress toward the earn
 * threshold, earn history, UTC date strings and display data.
 */
package com.belvarex.rewards.challenges.db.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter, and absent JSON keys take the defaults below; optinRuleId defaults
 * to an empty string but may still be null.
 */
@JsonClass(generateAdapter = true)
data class OptInAchievementEntity(
    val type: String = "",
    val subType: String = "",
    val ruleRef: String = "",
    val productArea: String = "",
    val optinId: String = "",
    val optinRuleId: String? = "",
    val optedIn: Boolean = false,
    val currentCountProgress: Int = 0,
    val requiredToEarn: Int = 0,
    val timesPreviouslyEarned: Int = 0,
    val startDateInUTC: String = "",
    val endDateInUTC: String = "",
    val participants: Int? = null,
    val displayDataEntity: DisplayDataEntity = DisplayDataEntity(),
    val timePeriod: String = "",
    val allowCurrentPeriodOptin: Boolean = true,
    val allowNextPeriodOptin: Boolean = true,
    val mostRecentEarnInUtc: String? = null
)
