package com.belvarex.activity.settingsbds.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.activity.settingsbds.data.model.ActivityLevels

/**
 * Null activityLevel means none loaded or set yet; stepsGoal defaults to 0.
 */
data class State(
    val activityLevel: ActivityLevels? = null,
    val stepsGoal: Int = 0,
) : MavericksState
