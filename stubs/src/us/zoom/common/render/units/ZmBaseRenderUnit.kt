// Stand-in for the meeting SDK's render unit (the SDK's video renderer, a host that is not rebuilt),
// written from its caller, ExtensionUnitUseCase: a unit's place and size on the render surface.
package us.zoom.common.render.units

open class ZmBaseRenderUnit {
    var left = 0
        private set
    var top = 0
        private set
    var width = 0
        private set
    var height = 0
        private set

    fun updateUnitInfo(left: Int, top: Int, width: Int, height: Int) {
        this.left = left
        this.top = top
        this.width = width
        this.height = height
    }
}
