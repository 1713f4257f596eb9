// Stand-in for the meeting SDK's chat client (not rebuilt): the content of a message to forward (its text).
package us.zoom.proguard

import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MMMessageItem

object ForwardParamHelper {
    @JvmStatic
    fun getForwardContent(zoomMessenger: ZoomMessenger, item: MMMessageItem): String? = item.messageBody
}
