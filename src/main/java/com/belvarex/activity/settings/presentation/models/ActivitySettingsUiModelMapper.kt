/*
 * Builds the settings UI model from domain settings. It copies showGoal and the goal settings and
 * lifts goalType out of them.
 */
package com.belvarex.activity.settings.presentation.models

import com.belvarex.activity.settings.domain.models.ActivitySettings

class ActivitySettingsUiModelMapper {

    fun mapToActivitySettingsUiModel(activitySettings: ActivitySettings): ActivitySettingsUiModel {
        return ActivitySettingsUiModel(
            activitySettings.showGoal,
            null,
            activitySettings.activityGoalSettings,
            activitySettings.activityGoalSettings?.goalType
        )
    }
}
