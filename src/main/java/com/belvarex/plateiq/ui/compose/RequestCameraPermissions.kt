package com.belvarex.plateiq.ui.compose

import android.content.Context
import androidx.compose.runtime.State
import com.belvarex.plateiq.analytics.PlateIQAnalytics
import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

/**
 * Tracks the camera permission request and asks the view model to check existing permissions.
 */
internal class RequestCameraPermissions(
    private val plateIqViewModel: PlateIQViewModel,
    private val context: Context,
    private val screenAnalytics: State<PlateIQAnalytics>,
) : () -> Unit {
    override fun invoke() {
        // Marked external because the user starts this request from outside the screen's own flow.
        screenAnalytics.value.trackRequestCameraPermissions(isInteractionExternal = true)
        // The view model checks existing permissions first, so an already granted camera needs no
        // prompt.
        plateIqViewModel.dispatch(PlateIQViewModel.PlateIQAction.CheckExistingPermissions(context))
    }
}
