// Stand-in for the meeting SDK's chat client (not rebuilt): an event of an action on a message's file (1 to 3: the file changed).
package us.zoom.proguard

class ZmFileActionEvent(private val sessionId: String?, private val messageId: String?, private val action: Int) {
    fun getSessionId(): String? = sessionId
    fun getMessageId(): String? = messageId
    fun getAction(): Int = action
}
