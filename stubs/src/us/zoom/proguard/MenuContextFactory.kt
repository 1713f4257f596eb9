// Stand-in for the meeting SDK's chat client (not rebuilt): makes the context a message's menu is built in.
package us.zoom.proguard

import us.zoom.zmsg.fragment.MMCommonMsgFragment
import us.zoom.zmsg.view.mm.MMMessageItem

object MenuContextFactory {
    @JvmStatic
    fun create(messageItem: MMMessageItem, fragment: MMCommonMsgFragment) = MenuContext(messageItem, fragment)
}
