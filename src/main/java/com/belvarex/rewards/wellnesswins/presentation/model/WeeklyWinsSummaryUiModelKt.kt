/*
 * Builds a weekly summary from a TrackedEngagements aggregate, reusing the row mapper for the
 * per-engagement rows.
 */
@file:JvmName("WeeklyWinsSummaryUiModelKt")

package com.belvarex.rewards.wellnesswins.presentation.model

import com.belvarex.rewards.common.domain.model.TrackedEngagements
import com.belvarex.rewards.wellnesswins.presentation.model.WeeklyWinsRowUiModel.TotalWinsUiModel

/**
 * The total row takes the aggregate's own winsEarned instead of summing the rows, and the date
 * pair is ordered (startDate, endDate).
 */
internal fun TrackedEngagements.toWeeklyWinsSummaryUiModel() =
  WeeklyWinsSummaryUiModel(
    weekDateRange = startDate to endDate,
    weekEngagementUiModels = trackedEngagements.toEngagementTypeUiModels(),
    weekTotalWinsUiModel = TotalWinsUiModel(totalWins = winsEarned)
  )
