/*
 * Feeds appReadyFlow into LoadingStateCollector, and returns at once when there is no call-back
 * view model.
 */
package us.zoom.zapp.fragment

suspend fun collectCallBackLoading(component: ZappLauncherComponent) {
    component.callBackViewModel
        ?.appReadyFlow
        ?.collect(
            LoadingStateCollector(component)
        )
}
