/*
 * Builds activity settings from the goal settings on the user returned by UserManager, with no
 * repository call.
 */
package com.belvarex.activity.settings.domain.usecase

import com.belvarex.activity.settings.data.models.mapper.ActivitySettingsMapper
import com.belvarex.activity.settings.domain.models.ActivitySettings
import com.belvarex.foundation.auth.user.UserManager

class GetActivitySettingsUseCase(private val activitySettingsMapper: ActivitySettingsMapper,
                                 private val userManager: UserManager) {

    fun getActivitySettings(): ActivitySettings {
        // A null user passes null to the mapper. This is not a suspend function, so the user
        // lookup runs on the caller's thread.
        return activitySettingsMapper.mapToActivitySettings(userManager.getUserBlocking()?.activityGoalSettings)
    }
}
