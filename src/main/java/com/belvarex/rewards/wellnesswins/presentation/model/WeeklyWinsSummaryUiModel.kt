/*
 * Holds one week's summary: its date range, one row per engagement type and a separate total row.
 */
package com.belvarex.rewards.wellnesswins.presentation.model

import com.belvarex.rewards.wellnesswins.presentation.model.WeeklyWinsRowUiModel.EngagementTypeUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.WeeklyWinsRowUiModel.TotalWinsUiModel
import org.joda.time.LocalDateTime

/**
 * The first date in weekDateRange is the week's start and the second is its end, as
 * toWeeklyWinsSummaryUiModel builds it.
 */
data class WeeklyWinsSummaryUiModel(
  val weekDateRange: Pair<LocalDateTime, LocalDateTime>,
  val weekEngagementUiModels: List<EngagementTypeUiModel>,
  val weekTotalWinsUiModel: TotalWinsUiModel
)
