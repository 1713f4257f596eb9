/*
 * Holds activity goal settings: goalType defaults to MINUTES, and each suggested or chosen minutes
 * and steps goal defaults to null when absent.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.GoalType

@JsonClass(generateAdapter = true)
data class ActivitySettings(
        val goalType: GoalType = GoalType.MINUTES,
        val suggestedMinutesGoal: Int? = null,
        val minutesGoal: Int? = null,
        val suggestedStepsGoal: Int? = null,
        val stepsGoal: Int? = null
)
