/*
 * Composable function object that calls trackRequestCameraPermissions on analytics, then shows
 * PlateIQScaffold with onExit as back handler and cameraPermissionRequestContent as body.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.belvarex.plateiq.analytics.PlateIQAnalytics

internal class PlateIQScreenScaffoldContent(
    val onExit: () -> Unit,
    val screenAnalytics: State<PlateIQAnalytics>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Runs on every composition of invoke, always with isFirstRun false.
        screenAnalyticsValue.trackRequestCameraPermissions(isFirstRun = false)
        PlateIQScaffold(
            onBackTap = onExit,
            content = cameraPermissionRequestContent,
        )
    }

    val screenAnalyticsValue by screenAnalytics
}
