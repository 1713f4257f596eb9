/*
 * Turns settings data into the domain settings model, either copying both fields from the network
 * data or building one with the goal shown when only goal settings are at hand.
 */
package com.belvarex.activity.settings.data.models.mapper

import com.belvarex.activity.settings.data.models.requests.ActivitySettingsData
import com.belvarex.activity.settings.domain.models.ActivitySettings
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

class ActivitySettingsMapper {

    fun mapToActivitySettings(activitySettingsData: ActivitySettingsData) =
        ActivitySettings(activitySettingsData.showGoal, activitySettingsData.activityGoalSettings)

    /**
     * showGoal is fixed to true here, even when the goal settings are null.
     */
    fun mapToActivitySettings(activityGoalSettings: ActivityGoalSettings?) =
        ActivitySettings(true, activityGoalSettings)
}
