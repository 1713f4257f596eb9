// Stand-in for the meeting SDK's present-mode render state (the SDK's video renderer, a host that is not
// rebuilt), written from its caller, ExtensionUnitUseCase: the units of a kind and the shared content's size.
package us.zoom.presentmode.viewer.repository

import us.zoom.proguard.RenderUnitType
import us.zoom.proguard.ShareDataSize

interface RenderInfoRepository {
    fun getRenderUnits(kind: RenderUnitType.Kind): List<Any>
    fun getShareDataSize(): ShareDataSize?
}
