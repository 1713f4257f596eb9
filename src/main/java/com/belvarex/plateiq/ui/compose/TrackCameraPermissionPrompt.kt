package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.State
import com.belvarex.plateiq.analytics.PlateIQAnalytics

/**
 * Tracks when the app prompts for camera permissions.
 */
internal class TrackCameraPermissionPrompt(
    private val screenAnalytics: State<PlateIQAnalytics>,
) : () -> Unit {
    /**
     * Only records analytics; it does not request any permission.
     */
    override fun invoke() {
        screenAnalytics.value.trackPromptForCameraPermissions()
    }
}
