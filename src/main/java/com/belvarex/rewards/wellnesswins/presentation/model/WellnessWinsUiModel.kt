/*
 * Top-level screen state that combines the user state, the overall win count, the previous and
 * current weekly summaries, and the redeemed rewards carousel.
 */
package com.belvarex.rewards.wellnesswins.presentation.model

import com.belvarex.rewards.wellnesswins.presentation.WellnessWinsUserState

/**
 * totalWins is its own field, separate from either weekly summary's total row.
 */
data class WellnessWinsUiModel(
  val userState: WellnessWinsUserState,
  val totalWins: Int,
  val previousWeeklyWinsSummaryUiModel: WeeklyWinsSummaryUiModel,
  val currentWeeklyWinsSummaryUiModel: WeeklyWinsSummaryUiModel,
  val redeemedRewardsCarouselUiModel: RedeemedRewardsCarouselUiModel
)
