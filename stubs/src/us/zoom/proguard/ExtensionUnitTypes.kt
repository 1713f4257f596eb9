// Stand-ins for the meeting SDK's present-mode extension unit (the SDK's video renderer, a host that is
// not rebuilt), written from their caller, ExtensionUnitUseCase: the kinds of render unit, the extension
// unit's state and the helper that places the unit on the shared content.
package us.zoom.proguard

import us.zoom.common.render.units.ZmBaseRenderUnit

object RenderUnitType {
    enum class Kind { SHARE, EXTENSION, WATERMARK }
}

/** The present-mode use cases of the extension unit. */
interface ExtensionUseCase

class ShareDataSize(val width: Int, val height: Int)

/** The unit's size as a fraction of the shared content's. */
class UnitSizeInfo(val widthRatio: Float, val heightRatio: Float)

/** The unit's place as a fraction of the shared content's size. */
class UnitLayoutInfo(val leftRatio: Float, val topRatio: Float)

interface ExtensionUnitRepository {
    fun getRelativeUserId(): Long
    fun isUnitSizeUpdatable(): Boolean
    fun getUnitSizeInfo(): UnitSizeInfo
    fun getUnitLayoutInfo(): UnitLayoutInfo
    fun shouldIgnoreWaterMarkChange(): Boolean
    fun setTemplateReloading(reloading: Boolean)
}

/** Places the unit on the shared content: its size and place scale with the content's size. */
class ExtensionUnitSizeHelper {
    private var sizeInfo = UnitSizeInfo(0f, 0f)
    private var layoutInfo = UnitLayoutInfo(0f, 0f)
    private var shareDataSize = ShareDataSize(0, 0)

    fun setUnitSizeInfo(info: UnitSizeInfo) {
        sizeInfo = info
    }

    fun setShareDataSize(size: ShareDataSize) {
        shareDataSize = size
    }

    fun setUnitLayoutInfo(info: UnitLayoutInfo) {
        layoutInfo = info
    }

    fun updateUnit(unit: ZmBaseRenderUnit) {
        unit.updateUnitInfo(
            (layoutInfo.leftRatio * shareDataSize.width).toInt(),
            (layoutInfo.topRatio * shareDataSize.height).toInt(),
            (sizeInfo.widthRatio * shareDataSize.width).toInt(),
            (sizeInfo.heightRatio * shareDataSize.height).toInt(),
        )
    }
}
