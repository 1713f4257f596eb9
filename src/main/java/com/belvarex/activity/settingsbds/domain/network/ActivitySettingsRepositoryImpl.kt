/*
 * Wraps ActivitySettingsApi for the activity settings screen. It reads a member's settings by user
 * id and writes the activity level back as one private field. Neither method catches errors, so a
 * failed request reaches the caller's execute block.
 */
package com.belvarex.activity.settingsbds.domain.network

import com.belvarex.activity.settingsbds.domain.model.ActivityArea
import com.belvarex.activity.settingsbds.domain.model.ActivityFeature
import com.belvarex.activity.settingsbds.domain.model.ActivityName
import com.belvarex.activity.settingsbds.domain.model.ActivityPrivacy
import com.belvarex.activity.settingsbds.domain.model.ActivitySettingsField

class ActivitySettingsRepositoryImpl(
    private val activitySettingsAPI: ActivitySettingsApi
) {

    /**
     * Sends a one-element list whose area, feature, name and privacy are fixed. Only value varies:
     * the level id the view model passes in.
     */
    suspend fun updateActivitySettings(activityLevel: String) =
        activitySettingsAPI.saveActivityFields(
            listOf(
                ActivitySettingsField(
                    area = ActivityArea.SETTINGS,
                    feature = ActivityFeature.ACTIVITY,
                    name = ActivityName.ACTIVITY_LEVEL,
                    value = activityLevel,
                    privacy = ActivityPrivacy.PRIVATE
                )
            )
        )

    /**
     * Returns the raw ApiResponse, and the view model reads settings.activity from it.
     */
    suspend fun fetchActivitySettings(userId: String) = activitySettingsAPI.getMemberActivityInfo(userId)
}
