/*
 * Bundles an optional streak pop-up, optional daily rollover points and the weekly points
 * remaining; the snack-bar flag stays private.
 */
package com.belvarex.myday.refresh.uimodel

import com.belvarex.myday.streaks.model.StreakPopUpUiModel

data class MyDayFoodUIModel(
    val streakPopUpUiModel: StreakPopUpUiModel?,
    private val showActivitySnackBar: Boolean,
    val dailyRolloverPointsEarned: Int?,
    val weeklyPointsRemaining: Int
)
