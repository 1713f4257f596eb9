/*
 * Maps tracked engagements to tile UI models, taking type, earnable wins and frequency from the
 * nested engagement and giving every tile the same hasAnimated value.
 */
@file:JvmName("EngagementTileUiModelKt")

package com.belvarex.rewards.trackengagements.presentation

import com.belvarex.rewards.common.domain.model.TrackedEngagement

internal fun TrackedEngagement.toTileUiModel(hasAnimated: Boolean) =
    EngagementTileUiModel(
        engagementType = engagement.type,
        winsEarnable = engagement.winsEarnable,
        winsEarned = winsEarned,
        completed = completed,
        frequencyType = engagement.frequencyType,
        imageResId = engagement.type.getTileIconRes(),
        hasAnimated = hasAnimated
    )

/**
 * A null list yields an empty list instead of null.
 */
internal fun List<TrackedEngagement>?.toTileUiModels(hasAnimated: Boolean) =
    this?.map { trackedEngagement ->
        trackedEngagement.toTileUiModel(hasAnimated)
    } ?: emptyList()
