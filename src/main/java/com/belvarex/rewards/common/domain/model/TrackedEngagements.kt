/*
 * Plain value holder for engagement tracking: user flag, win totals, the tracked engagements, and
 * start and end times.
 */
package com.belvarex.rewards.common.domain.model

import org.joda.time.LocalDateTime

data class TrackedEngagements(val isNewUser: Boolean,
                              val totalWins: Int,
                              val availableWins: Int,
                              val trackedEngagements: List<TrackedEngagement>,
                              val startDate: LocalDateTime,
                              val endDate: LocalDateTime,
                              val winsEarned: Int)
