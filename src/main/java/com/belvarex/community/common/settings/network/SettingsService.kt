/*
 * Declares the Retrofit GET endpoint that returns video settings from a suspending call.
 */
package com.belvarex.community.common.settings.network

import com.belvarex.community.common.settings.model.VideoSettings

import retrofit2.http.GET

interface SettingsService {
    @GET("/api/v1/videos/settings")
    suspend fun videoSettings(): VideoSettings
}
