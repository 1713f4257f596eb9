/*
 * Mirrors each appReadyFlow value onto the component: it sets isAppReady, then passes the same
 * value to the UI view model's updateLoading.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val component: ZappLauncherComponent
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collectLoadingState(value)
    }

    private suspend fun collectLoadingState(isLoading: Boolean) {
        component.isAppReady = isLoading
        // When uiViewModel is null this step is skipped, but isAppReady has already been updated.
        component.uiViewModel?.updateLoading(isLoading)
    }

}
