package com.belvarex.activity.track.presentation.model

import com.belvarex.activity.common.model.FitPoints

/**
 * A UI model holding Fit Points, whether weeklies were earned and whether the accept button is enabled.
 */
data class FitPointsUiModel(
    val fitPoints: FitPoints,
    val weekliesEarned: Boolean,
    val acceptButtonEnabled: Boolean,
)
