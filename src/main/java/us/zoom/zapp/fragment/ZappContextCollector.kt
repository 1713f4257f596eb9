/*
 * Receives values from collectCallBackContext: each context, null included, goes to
 * showDetailPageByZappContext, the same path DetailPageCollector takes.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

class ZappContextCollector(
    private val component: ZappLauncherComponent
) : FlowCollector<ZappProtos.ZappContext?> {
    override suspend fun emit(value: ZappProtos.ZappContext?) {
        collectZappContext(value)
    }

    private suspend fun collectZappContext(zappContext: ZappProtos.ZappContext?) {
        component.showDetailPageByZappContext(zappContext)
    }

}
