/*
 * Request body for saving goal settings, holding non-null goal settings under one JSON key.
 */
package com.belvarex.activity.settings.data.models.requests

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

@JsonClass(generateAdapter = true)
data class SetActivityGoalSettingsRequest(val activityGoalSettings: ActivityGoalSettings)
