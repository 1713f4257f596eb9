/*
 * Carries the activity settings shown to the user and builds the current-goal summary line from
 * them. goalType decides which figure is read from activityGoalSettings, steps or minutes. That
 * figure is formatted with grouping separators and placed into a localized string resource. The
 * two resource ids are exposed as fields for callers to use.
 */
package com.belvarex.activity.settings.presentation.models

import android.content.res.Resources
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.settings.data.models.requests.AdditionalSettings
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.GoalType

data class ActivitySettingsUiModel(
    val showGoal: Boolean? = null,
    val additionalSettings: AdditionalSettings? = null,
    val activityGoalSettings: ActivityGoalSettings? = null,
    val goalType: GoalType? = null
) {
    val fitbitSyncTips = R.string.key_fitbit_syncing_tips
    val activitySettingsHelp = R.xml.activity_settings_help

    // A missing value yields an empty string; "%,d" cannot format one.
    private fun formattedTrend(value: Int?): String = if (value == null) "" else String.format("%,d", value)

    /**
     * Returns an empty string for a null goal type or any type other than STEPS and MINUTES. If
     * the type is set but the matching goal is null, the resource still gets its argument, as an
     * empty string. For STEPS with stepsGoal 10000, the argument is "10,000" under a
     * comma-grouping default locale.
     */
    fun getFoodProgramGoalSummary(resources: Resources): String {
        return when (goalType) {
            GoalType.STEPS -> `$InternalALPlugin`.getStringNoDefaultValue(resources,
                R.string.activity_settings_current_step_goal, formattedTrend(activityGoalSettings?.stepsGoal))
            GoalType.MINUTES -> `$InternalALPlugin`.getStringNoDefaultValue(resources,
                R.string.activity_settings_current_minute_goal, formattedTrend(activityGoalSettings?.minutesGoal))
            else -> ""
        }
    }
}
