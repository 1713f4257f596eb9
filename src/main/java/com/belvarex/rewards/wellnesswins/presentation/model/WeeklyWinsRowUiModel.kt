package com.belvarex.rewards.wellnesswins.presentation.model

import androidx.annotation.StringRes
import com.belvarex.rewards.R

/** UI model to display how many wins were earned in each week for a specific engagement type */
sealed class WeeklyWinsRowUiModel(
  @StringRes val title: Int,
  val wins: Int
) {
  /**
   * Title and wins pass straight up to the base class, so callers can treat every row alike.
   */
  data class EngagementTypeUiModel(
    @StringRes val engagementTitle: Int,
    val winsEarned: Int
  ) : WeeklyWinsRowUiModel(
    engagementTitle,
    winsEarned
  )

  /**
   * Always titled with the fixed total string; only the count varies, defaulting to zero.
   */
  data class TotalWinsUiModel(
    val totalWins: Int = 0
  ) : WeeklyWinsRowUiModel(
    R.string.total,
    totalWins
  )
}
