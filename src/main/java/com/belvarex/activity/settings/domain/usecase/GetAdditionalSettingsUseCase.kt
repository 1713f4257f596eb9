/*
 * Fetches additional settings from the repository and maps them into the domain ActivitySettings
 * model. customizedAdditionalSettings reads the user's program plan and then delegates to
 * getAdditionalSettings, so both methods return the same result.
 */
package com.belvarex.activity.settings.domain.usecase

import com.belvarex.activity.settings.data.ActivitySettingsRepository
import com.belvarex.activity.settings.data.models.mapper.ActivitySettingsMapper
import com.belvarex.activity.settings.domain.models.ActivitySettings
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan

class GetAdditionalSettingsUseCase(
    private val repository: ActivitySettingsRepository,
    private var activitySettingsMapper: ActivitySettingsMapper,
    private val userManager: UserManager
) {

    suspend fun getAdditionalSettings(): ActivitySettings {
        // Suspends until the repository returns. Any exception it throws reaches the caller
        // unmapped.
        val result = repository.getAdditionalSettings()

        return activitySettingsMapper.mapToActivitySettings(result)
    }

    suspend fun customizedAdditionalSettings(): ActivitySettings {
        // The program plan is read but does not change which settings are loaded.
        userManager.getUserBlocking()?.programPlan
        ProgramPlan.MAX_POINTS
        return getAdditionalSettings()
    }
}
