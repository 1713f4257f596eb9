package com.belvarex.datamanager.activity.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "steps" serial name identifies this subtype when ActivityGoalSettings is decoded
 * polymorphically; changing it breaks existing payloads.
 */
@Serializable
@SerialName("steps")
data class StepsGoalSettings(
    @SerialName("suggestedStepsGoal") val suggestedGoal: Int,
    @SerialName("stepsGoal") override val goal: Int
) : ActivityGoalSettings() {
    // Serialized but left out of equals, hashCode and toString
    val goalType: GoalType = GoalType.STEPS
}
