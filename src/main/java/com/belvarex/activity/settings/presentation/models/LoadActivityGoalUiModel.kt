/*
 * Holds the goal being edited: its type, the entered value and a suggestion. It turns the type
 * into two localized strings, a tab label and a minimum-goal error. Both methods return an empty
 * string when goalType is null or is neither STEPS nor MINUTES.
 */
package com.belvarex.activity.settings.presentation.models

import android.content.res.Resources
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.foundation.auth.user.model.GoalType

data class LoadActivityGoalUiModel(
    val goalType: GoalType? = null,
    val goalValue: String = "",
    val goalSuggestion: String? = ""
) {

    /**
     * These resource ids are used only by getMinimumGoalErrorSummary.
     */
    private val minimumStepGoal = R.string.activity_settings_minimum_step_goal
    private val minimumMinutesGoal = R.string.activity_settings_minimum_minutes_goal

    fun getGoalTypeDisplay(resources: Resources): String {
        return when (goalType) {
            GoalType.STEPS -> `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.chart_tab_steps)
            GoalType.MINUTES -> `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.chart_tab_minutes)
            else -> ""
        }
    }

    fun getMinimumGoalErrorSummary(resources: Resources): String {
        return when (goalType) {
            // The numbers are hard-coded and formatted with the default locale's grouping before
            // they fill the resource argument; for example, 3000 becomes "3,000" and 35 stays
            // "35".
            GoalType.STEPS -> `$InternalALPlugin`.getStringNoDefaultValue(resources, minimumStepGoal, "%,d".format(3000))
            GoalType.MINUTES -> `$InternalALPlugin`.getStringNoDefaultValue(resources, minimumMinutesGoal, "%,d".format(35))
            else -> ""
        }
    }
}
