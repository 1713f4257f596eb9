// Stand-in for the meeting SDK's present-mode render combiner (the SDK's video renderer, a host that is
// not rebuilt), written from its caller, ExtensionUnitUseCase: the renderer of a share's extension unit.
package us.zoom.presentmode.viewer.render.combine

object RenderCombiner {
    interface ExtensionRenderer {
        fun getRenderUnit(): Any?
        fun updateRelativeUserId(relativeUserId: Long)
        fun refresh()
    }
}
