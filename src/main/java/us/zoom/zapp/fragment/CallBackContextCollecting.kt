/*
 * Feeds detail page context into ZappContextCollector, and returns at once when the call-back view
 * model is null.
 */
package us.zoom.zapp.fragment

suspend fun collectCallBackContext(component: ZappLauncherComponent) {
    component.callBackViewModel
        ?.detailPageContextFlow
        ?.collect(
            ZappContextCollector(component)
        )
}
