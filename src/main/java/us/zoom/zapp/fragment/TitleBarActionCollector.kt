/*
 * Routes each title bar action a flow emits to the component's handleTitleBarAction, one at a
 * time, because emit suspends until handling finishes.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ZappTitleBarAction

class TitleBarActionCollector(
    private val component: ZappLauncherComponent
) : FlowCollector<ZappTitleBarAction> {
    override suspend fun emit(value: ZappTitleBarAction) {
        collectTitleBarAction(value)
    }

    private suspend fun collectTitleBarAction(action: ZappTitleBarAction) {
        component.handleTitleBarAction(action)
    }
}
