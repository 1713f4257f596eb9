/*
 * Builds a streak pop-up model from StreakInformation. It takes the interval and bonus amount from
 * its streaksBonus and maps the identifier to a StreakType.
 */
@file:JvmName("StreakPopUpUiModelKt")

package com.belvarex.myday.streaks.model

import com.belvarex.myday.common.main.common.StreakInformation
import com.belvarex.rewards.common.domain.model.StreakIdentifier

fun StreakInformation.toStreakPopUpModel(): StreakPopUpUiModel {
    val streakType = getStreakType(this.streakIdentifier)
    return StreakPopUpUiModel(
        streakType = streakType,
        creditIntervalDays = this.streaksBonus.creditIntervalDays,
        winsEarned = this.streaksBonus.bonusAmount
    )
}

/**
 * Only the breakfast, lunch and dinner identifiers map to their own types, and any other
 * identifier falls back to UNKNOWN rather than failing.
 */
private fun getStreakType(streakIdentifier: StreakIdentifier): StreakType {
    return when (streakIdentifier) {
        StreakIdentifier.STREAK_BREAKFAST -> StreakType.STREAK_BREAKFAST
        StreakIdentifier.STREAK_LUNCH -> StreakType.STREAK_LUNCH
        StreakIdentifier.STREAK_DINNER -> StreakType.STREAK_DINNER
        else -> StreakType.UNKNOWN
    }
}
