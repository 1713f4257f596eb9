/*
 * Turns tracked engagements into per-engagement win rows, producing one row per engagement in the
 * same order.
 */
@file:JvmName("WeeklyWinsRowUiModelKt")

package com.belvarex.rewards.wellnesswins.presentation.model

import com.belvarex.rewards.common.domain.model.TrackedEngagement
import com.belvarex.rewards.wellnesswins.presentation.model.WeeklyWinsRowUiModel.EngagementTypeUiModel

/**
 * Maps each element in order, so an empty list gives an empty row list.
 */
internal fun List<TrackedEngagement>.toEngagementTypeUiModels() =
  map { it.toEngagementTypeUiModel() }

/**
 * The title is the string resource id that getTitle returns for the engagement's type; the win
 * count is copied unchanged.
 */
private fun TrackedEngagement.toEngagementTypeUiModel() =
  EngagementTypeUiModel(
    engagementTitle = engagement.type.getTitle(),
    winsEarned = winsEarned
  )
