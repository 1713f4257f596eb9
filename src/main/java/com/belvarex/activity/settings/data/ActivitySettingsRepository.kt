/*
 * Wraps the activity settings service: reading additional settings passes straight through, and
 * saving goal settings first puts them in a request body; both calls return the service's settings
 * data.
 */
package com.belvarex.activity.settings.data

import com.belvarex.activity.settings.data.models.requests.ActivitySettingsData
import com.belvarex.activity.settings.data.models.requests.SetActivityGoalSettingsRequest
import com.belvarex.activity.settings.data.network.ActivitySettingsService
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

class ActivitySettingsRepository(
    private val service: ActivitySettingsService,
    private val userManager: UserManager
) {

    suspend fun getAdditionalSettings(): ActivitySettingsData = service.getAdditionalSettings()

    suspend fun setFpActivityGoalSettings(activitySettings: ActivityGoalSettings): ActivitySettingsData {
        // The service takes the request type rather than the bare goal settings, so the settings
        // are wrapped here.
        return service.setFpActivityGoalSettings(SetActivityGoalSettingsRequest(activitySettings))
    }
}
