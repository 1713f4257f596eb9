// Stand-in for the meeting SDK's chat client (not rebuilt): holds the arguments of a file's menu.
package us.zoom.zmsg.view.mm.message.menus

import androidx.fragment.app.FragmentActivity
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.mm.MMMessageItem

class DiscountPercentFormatter {
    class FileMenuArgs(val messageItem: MMMessageItem, val activity: FragmentActivity, val zoomFile: MMZoomFile)
}
