// Stand-in for the meeting SDK's chat client (not rebuilt): the context menu handler of a message list
// screen (its menu provider and options); the subclass gives a message's menu items.
package us.zoom.zmsg.fragment.comm

import us.zoom.proguard.CommContextMenuHandler
import us.zoom.proguard.MenuOptions
import us.zoom.proguard.MenuSupportProvider
import us.zoom.zmsg.fragment.MMCommonMsgFragment

abstract class MMCommMsgListContextMenuHandler(
    val fragment: MMCommonMsgFragment,
    val menuProvider: MenuSupportProvider?,
    val menuOptions: MenuOptions,
) : CommContextMenuHandler()
