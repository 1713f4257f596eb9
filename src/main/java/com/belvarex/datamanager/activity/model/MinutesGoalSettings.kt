package com.belvarex.datamanager.activity.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "minutes" subtype of ActivityGoalSettings, the counterpart of StepsGoalSettings.
 */
@Serializable
@SerialName("minutes")
data class MinutesGoalSettings(
    @SerialName("suggestedMinutesGoal") val suggestedGoal: Int,
    @SerialName("minutesGoal") override val goal: Int
) : ActivityGoalSettings() {
    val goalType: GoalType = GoalType.MINUTES
}
