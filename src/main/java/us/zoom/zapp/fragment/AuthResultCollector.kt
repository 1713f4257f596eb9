/*
 * Adapts a flow of authorize results to the launcher component: each emitted value goes straight
 * to onAuthResultReceived.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

class AuthResultCollector(
    private val component: ZappLauncherComponent
) : FlowCollector<ZappProtos.ZappAuthorizeResult> {
    override suspend fun emit(value: ZappProtos.ZappAuthorizeResult) {
        collectAuthResult(value)
    }

    private suspend fun collectAuthResult(result: ZappProtos.ZappAuthorizeResult) {
        // The upstream flow waits until this suspending call returns, so results are handled one
        // at a time.
        component.onAuthResultReceived(result)
    }
}
