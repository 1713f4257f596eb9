/*
 * Holds a user's activity goal: the goal type (defaulting to MINUTES), suggested and chosen minute
 * and step goals, and an activity level, which are all optional. Moshi converts it to and from
 * JSON.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ActivityGoalSettings(
    val goalType: GoalType = GoalType.MINUTES,
    val suggestedMinutesGoal: Int? = null,
    val suggestedStepsGoal: Int? = null,
    val minutesGoal: Int? = null,
    val stepsGoal: Int? = null,
    val activityLevel: ActivityLevel? = null
) : Serializable {

    /**
     * Returns the chosen goal that matches goalType, or 0 when that goal is null. For example,
     * STEPS with stepsGoal null returns 0, and any type other than MINUTES or STEPS also gives 0.
     */
    fun currentGoalValue(): Int {
        return when (goalType) {
            GoalType.MINUTES -> minutesGoal
            GoalType.STEPS -> stepsGoal
            else -> null
        } ?: 0
    }

    companion object
}
