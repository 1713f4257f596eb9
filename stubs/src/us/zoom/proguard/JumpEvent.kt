// Stand-in for the meeting SDK's chat client (not rebuilt): an event to jump to a message.
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

class JumpEvent(private val messageItem: MMMessageItem?) {
    fun getMessageItem(): MMMessageItem? = messageItem
}
