// Stand-in for the meeting SDK's chat client (not rebuilt): an event to join the public channel a message previews.
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

class JoinChannelEvent(private val messageItem: MMMessageItem?, private val previewInfo: Any?) {
    fun getMessageItem(): MMMessageItem? = messageItem
    fun getPreviewInfo(): Any? = previewInfo
}
