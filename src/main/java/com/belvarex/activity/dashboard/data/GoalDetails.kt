/*
 * Bundles a goal type with its daily step and minute targets.
 */
package com.belvarex.activity.dashboard.data

import com.belvarex.foundation.auth.user.model.GoalType

data class GoalDetails(
    val goalType: GoalType,
    val stepsDailyTarget: Float,
    val minutesDailyTarget: Float
)
