/*
 * Display data for one engagement tile: wins earnable and earned, completion, frequency, an
 * optional icon resource and an animation flag.
 */
package com.belvarex.rewards.trackengagements.presentation

import com.belvarex.rewards.common.service.model.EngagementType
import com.belvarex.rewards.common.service.model.FrequencyType

data class EngagementTileUiModel(
    val engagementType: EngagementType,
    val winsEarnable: Int,
    val winsEarned: Int,
    val completed: Boolean,
    val frequencyType: FrequencyType,
    val imageResId: Int?,
    val hasAnimated: Boolean
)
