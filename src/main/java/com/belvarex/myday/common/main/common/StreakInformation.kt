/*
 * Pairs a streak type with its bonus; data-class equality lets the streak queue's set drop exact
 * duplicates.
 */
package com.belvarex.myday.common.main.common

import com.belvarex.rewards.common.domain.model.StreakIdentifier
import com.belvarex.rewards.streaks.domain.model.StreaksBonus

data class StreakInformation(
    val streakIdentifier: StreakIdentifier,
    val streaksBonus: StreaksBonus
)
