/*
 * Turns optional activity goal settings into UI models. The outer model copies the settings and
 * their goal type. The nested load model gets that same type, with fixed placeholder value and
 * summary strings.
 */
package com.belvarex.activity.settings.presentation.models

import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.GoalType

class ActivityGoalSettingUiModelMapper {

    fun mapToActivityGoalSettingUiModel(activityGoalSettings: ActivityGoalSettings?): ActivityGoalSettingUiModel {
        // A null input gives a model whose settings and goal type are both null. The nested model
        // still exists, with a single-space value and an empty summary.
        return ActivityGoalSettingUiModel(
            activityGoalSettings,
            activityGoalSettings?.goalType,
            mapToLoadActivityGoalUiModel(
                activityGoalSettings?.goalType,
                " ", ""
            )
        )
    }

    /**
     * Passes the arguments straight through; goalSummary fills the field named goalSuggestion.
     */
    fun mapToLoadActivityGoalUiModel(
        goalType: GoalType?,
        goalValue: String,
        goalSummary: String?
    ): LoadActivityGoalUiModel {
        return LoadActivityGoalUiModel(
            goalType,
            goalValue,
            goalSummary
        )
    }
}
