package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.JsonClass

/**
 * Response body of the member's opted-in challenges.
 */
@JsonClass(generateAdapter = true)
data class OptInChallengesResponse(
    val isMemberOptedIn: Boolean = false,

    val optinAchievements: List<OptInAchievement> = emptyList(),

    val recentFailedAchievements: List<OptInAchievement> = emptyList(),
)
