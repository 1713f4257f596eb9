/*
 * An immutable record of one challenge: its rule links, opt-in state, earn counters, time window
 * and display texts. Helpers on it classify the challenge by completion, by whether an instant
 * falls in its window, and by its period.
 */
package com.belvarex.rewards.challenges.domain.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Both startInstant and endInstant default to the moment of construction. A challenge built with
 * defaults is therefore active only at that exact instant.
 */
data class Challenge(
    val id: String = "",
    val ruleId: String = "",
    val ruleRef: String = "",
    val isOptedIn: Boolean = false,
    val currentCountProgress: Int = 0,
    val requireCountToEarn: Int = 0,
    val totalTimesEarned: Int = 0,
    val participants: Int? = null,
    val startInstant: Instant = Clock.System.now(),
    val endInstant: Instant = Clock.System.now(),
    val timePeriod: TimePeriod = TimePeriod.CURRENT,
    val title: String = "",
    val shortDescription: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val category: String = "",
    val progress: String = "",
    val rulesHeader: String = "",
    val rulesDescription: String = "",
    val headerGradientColors: String = "",
    val postJoinedAction: String = "",
    val canStartCurrentPeriod: Boolean = true,
    val canStartNextPeriod: Boolean = true,
    val mostRecentEarn: Instant? = null,
) {
    // Completed once progress has reached a positive earn target.
    val isCompleted: Boolean = requireCountToEarn in 1..currentCountProgress
    /**
     * Both bounds are inclusive, so a check made exactly at endInstant still counts as active.
     */
    fun isActive(currentInstant: Instant) = currentInstant in startInstant..endInstant
    fun isCurrent() = timePeriod == TimePeriod.CURRENT
    fun isUpComing() = timePeriod == TimePeriod.NEXT
}
