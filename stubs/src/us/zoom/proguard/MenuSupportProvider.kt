// Stand-in for the meeting SDK's chat client (not rebuilt): the menus a message list supports, built by MenuConfigBuilder: shows a message's
// context menu (its mode and items) in the list's fragment.
package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.zmsg.view.mm.MMMessageItem

class MenuSupportProvider(val features: Set<String>, val pinMode: Boolean) {
    var lastShown: Pair<Int, MMMessageItem>? = null
        private set

    fun showContextMenu(fragment: Fragment, mode: Int, item: MMMessageItem) {
        lastShown = mode to item
    }
}
