/*
 * Closed set of settings commands; each variant carries only its input: Android resources, a goal
 * value string, a target screen or a goal type.
 */
package com.belvarex.activity.settings.presentation

import android.content.res.Resources
import com.belvarex.foundation.auth.user.model.GoalType

sealed class Action {
    data class LoadActivityGoalSettings(val resources: Resources) : Action()
    data class SetActivityGoalSettings(val goalValue: String) : Action()
    /**
     * Variants without input are singleton objects.
     */
    data object GetActivitySettings : Action()
    data object GetAdditionalSettings : Action()
    data class ShowScreen(val screen: Screen) : Action()
    data class SetGoalType(val goalType: GoalType) : Action()
}
