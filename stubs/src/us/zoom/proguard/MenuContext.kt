// Stand-in for the meeting SDK's chat client (not rebuilt): the context a message's menu is built in (the
// message and the list screen, whose menu options rule the items).
package us.zoom.proguard

import us.zoom.zmsg.fragment.MMCommonMsgFragment
import us.zoom.zmsg.view.mm.MMMessageItem

class MenuContext(val messageItem: MMMessageItem, val fragment: MMCommonMsgFragment)
