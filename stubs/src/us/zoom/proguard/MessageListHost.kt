// Stand-in for the meeting SDK's chat client (not rebuilt): the screen that a message list's adapter asks whether a message is bookmarked.
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

interface MessageListHost {
    fun isMessageBookmarked(messageItem: MMMessageItem): Boolean
}
