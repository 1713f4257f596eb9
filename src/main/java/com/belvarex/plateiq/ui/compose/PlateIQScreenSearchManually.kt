/*
 * Suspending helper: parses searchTrackingDeeplink into a Uri, routes the context there, then
 * calls onExit.
 */
package com.belvarex.plateiq.ui.compose

import android.content.Context
import android.net.Uri
import com.belvarex.foundation.util.routeToScreen

internal suspend fun plateIQScreenSearchManually(
    context: Context,
    searchTrackingDeeplink: String,
    onExit: () -> Unit,
) {
    context.routeToScreen(Uri.parse(searchTrackingDeeplink))
    onExit()
}
