package com.belvarex.rewards.common.domain.model

/**
 * Bi-weekly engagements for a two-week program period.
 *
 * @param previousWeekTrackedEngagements the tracked activities and weight engagements during week 1
 *                                       in the program and contract
 * @param currentWeekTrackedEngagements the tracked activities and weight engagements during week 2
 *                                     in the program and contract
 */
data class BiWeeklyTrackedEngagements(
    val isNewUser: Boolean,
    val totalWins: Int,
    val availableWins: Int,
    val previousWeekTrackedEngagements: TrackedEngagements,
    val currentWeekTrackedEngagements: TrackedEngagements
)
