/*
 * Holds the opt-in challenges payload; Moshi generates its adapter, and absent keys default to
 * false or empty lists.
 */
package com.belvarex.journey.challenges.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptInChallengesResponse(
    val isMemberOptedIn: Boolean = false,
    val optinAchievements: List<OptInAchievement> = emptyList(),
    val recentFailedAchievements: List<OptInAchievement> = emptyList()
)
