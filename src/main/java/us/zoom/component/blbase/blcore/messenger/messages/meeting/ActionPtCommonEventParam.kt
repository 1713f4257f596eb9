/*
 * Carries an event code with its raw byte payload as a serializable message, comparing and hashing
 * the payload by content so that equal copies match.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * ZPTAppService 事件回调的消息结构体
 */
data class ActionPtCommonEventParam(
    val event: Int, val content: ByteArray
) : Serializable {

    // 按数组内容比较 content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPtCommonEventParam) return false
        if (event != other.event) return false
        if (!content.contentEquals(other.content)) return false
        return true
    }

    override fun hashCode(): Int {
        // Matches equals: for example, event 2 hashes to 62 plus the payload's content hash.
        return event * 31 + content.contentHashCode()
    }
}
