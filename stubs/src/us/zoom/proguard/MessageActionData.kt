// Stand-in for the meeting SDK's chat client (not rebuilt): the data handed to a message action's handler (the message).
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

class MessageActionData(private val messageItem: MMMessageItem?) {
    fun getMessageItem(): MMMessageItem? = messageItem
}
