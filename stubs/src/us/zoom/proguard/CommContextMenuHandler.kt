// Stand-in for the meeting SDK's chat client (not rebuilt): shows the context menu of a list's messages.
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import us.zoom.zmsg.view.mm.MMMessageItem

abstract class CommContextMenuHandler {
    abstract fun getMenuItems(activity: FragmentActivity, item: MMMessageItem?): ArrayList<MenuItem2>?
}
