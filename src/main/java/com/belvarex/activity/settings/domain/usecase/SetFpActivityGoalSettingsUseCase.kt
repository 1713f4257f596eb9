/*
 * Sends new activity goal settings through the repository and maps the repository's response into
 * ActivitySettings. Callers get the settings the repository returns, not the values they passed
 * in.
 */
package com.belvarex.activity.settings.domain.usecase

import com.belvarex.activity.settings.data.ActivitySettingsRepository
import com.belvarex.activity.settings.data.models.mapper.ActivitySettingsMapper
import com.belvarex.activity.settings.domain.models.ActivitySettings
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

class SetFpActivityGoalSettingsUseCase(private val repository: ActivitySettingsRepository,
                                      private val activitySettingsMapper: ActivitySettingsMapper) {

    suspend  fun setFpActivityGoalSettings(fpActivityGoalSettings: ActivityGoalSettings): ActivitySettings {
        // Repository failures propagate, so nothing is mapped or returned on error.
        return activitySettingsMapper.mapToActivitySettings(repository.setFpActivityGoalSettings(fpActivityGoalSettings))
    }
}
