// Stand-in for the meeting SDK's chat client (not rebuilt): the messages of a chat list, which the list's adapter keeps: found, reloaded from the
// native messenger, updated and removed.
package us.zoom.proguard

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MMMessageItem

interface MessageManager {
    fun getMessageById(sessionId: String?, messageId: String?): MMMessageItem?
    fun findMessage(sessionId: String, messageId: String): MMMessageItem?
    fun reloadMessage(sessionId: String, messageId: String): MMMessageItem?
    fun updateMessage(item: MMMessageItem, shouldScrollToTop: Boolean)
    fun removeMessage(sessionId: String?, messageId: String)
    fun removeMessagesBySessionIds(sessionIds: List<String>)
    fun removeMessagesByBuddyJids(buddyJids: List<String>)
    fun refreshMessage(sessionId: String?, messageId: String?, onlyIfLoaded: Boolean)
    fun createMessageItem(message: ZoomMessage): MMMessageItem?
}
