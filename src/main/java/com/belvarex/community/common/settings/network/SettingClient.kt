/*
 * Gives callers one suspending call for video settings and passes the service's result or error
 * straight through.
 */
package com.belvarex.community.common.settings.network

import com.belvarex.community.common.settings.model.VideoSettings

class SettingClient(private val settingsService: SettingsService) {

    suspend fun getVideoSettings(): VideoSettings {
        return settingsService.videoSettings()
    }
}
