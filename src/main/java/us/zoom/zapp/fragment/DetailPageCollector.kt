/*
 * Shows the detail page for each ZappContext a flow emits, null included, by passing it unfiltered
 * to the component's showDetailPageByZappContext.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

class DetailPageCollector(
    private val component: ZappLauncherComponent
) : FlowCollector<ZappProtos.ZappContext?> {
    override suspend fun emit(value: ZappProtos.ZappContext?) {
        collectDetailPage(value)
    }

    private suspend fun collectDetailPage(zappContext: ZappProtos.ZappContext?) {
        component.showDetailPageByZappContext(zappContext)
    }

}
