// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a channel and its message calls, kept on this machine by internal.channel.ChannelManager.
package com.sendbird.android.channel

import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams

public enum class ChannelType(public val value: String) {
    OPEN("open"), GROUP("group"), FEED("feed");

    public companion object {
        public fun from(value: String?): ChannelType = values().firstOrNull { it.value == value } ?: GROUP
    }
}

public enum class MessageTypeFilter { ALL, USER, FILE, ADMIN }

public sealed class BaseChannel(
    internal val channelManager: ChannelManager,
    public val url: String,
    public val createdAt: Long,
) {
    public abstract val channelType: ChannelType
    public var name: String = ""
    public var coverUrl: String = ""
    public var data: String = ""
    public var customType: String = ""
    public var isFrozen: Boolean = false
    internal val operatorIds: MutableSet<String> = linkedSetOf()

    /** Row of the channel in the store: the order in which channels were made. */
    internal var _dbRowId: Long? = null

    /** Whether a message's sender is read with the user's latest profile (group and feed channels). */
    internal val shouldSenderJoinUserTable: Boolean get() = !isOpenChannel

    public val isGroupChannel: Boolean get() = channelType == ChannelType.GROUP
    public val isFeedChannel: Boolean get() = channelType == ChannelType.FEED
    public val isOpenChannel: Boolean get() = channelType == ChannelType.OPEN

    public val currentUserRole: Role
        get() = if (SendbirdChat.currentUser?.userId in operatorIds) Role.OPERATOR else Role.NONE

    /** Sends a text message; the handler gets it back as sent, or the error. */
    public fun sendUserMessage(params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage? =
        channelManager.sendUserMessage(this, params, handler)

    public fun sendUserMessage(message: String, handler: UserMessageHandler?): UserMessage? =
        sendUserMessage(UserMessageCreateParams(message), handler)

    public fun sendFileMessage(params: FileMessageCreateParams, handler: FileMessageHandler?): FileMessage? =
        channelManager.sendFileMessage(this, params, handler)

    /** Changes a text message of the current user. */
    public fun updateUserMessage(messageId: Long, params: UserMessageUpdateParams, handler: UserMessageHandler?) {
        channelManager.updateUserMessage(this, messageId, params, handler)
    }

    public fun deleteMessage(message: BaseMessage, handler: CompletionHandler?) {
        deleteMessage(message.messageId, handler)
    }

    public fun deleteMessage(messageId: Long, handler: CompletionHandler?) {
        channelManager.deleteMessage(this, messageId, handler)
    }

    /** Messages around [ts], oldest first unless [MessageListParams.reverse]. */
    public fun getMessagesByTimestamp(ts: Long, params: MessageListParams, handler: BaseMessagesHandler?) {
        val result = try {
            channelManager.getMessages(this, ts, params)
        } catch (e: SendbirdException) {
            handler?.onResult(null, e)
            return
        }
        handler?.onResult(result, null)
    }

    override fun equals(other: Any?): Boolean = other is BaseChannel && other.url == url
    override fun hashCode(): Int = url.hashCode()
    override fun toString(): String = "${javaClass.simpleName}(url='$url', name='$name')"
}
