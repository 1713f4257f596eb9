// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: messages, made locally (pending) or from their JSON form (as stored or received).
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User

public enum class SendingStatus(public val value: String) {
    NONE("none"), PENDING("pending"), FAILED("failed"), SUCCEEDED("succeeded"), CANCELED("canceled"), SCHEDULED("scheduled");

    /** A message in this state was accepted by the server (here: the store). */
    public val isFromServer: Boolean get() = this == SUCCEEDED || this == SCHEDULED

    public companion object {
        public fun from(value: String?): SendingStatus? = values().firstOrNull { it.value == value }
    }
}

public enum class ReplyType(public val value: String) { NONE("none"), ALL("all"), ONLY_REPLY_TO_CHANNEL("only_reply_to_channel") }

/**
 * Unlike the public SDK, which exposes a message's reactions as a list of Reaction objects and its
 * thread as a ThreadInfo, this stub keeps them only in internal fields (reactionUsers,
 * threadReplyCount, threadLastRepliedAt) and has no mentioned users or meta arrays.
 */
public abstract class BaseMessage {
    internal val context: SendbirdContext
    internal val channelManager: ChannelManager
    internal var reqId: String
    public open val requestId: String get() = reqId
    public var messageId: Long = 0L
        internal set
    public var createdAt: Long
        internal set
    public var updatedAt: Long = 0L
        internal set
    public open var message: String = ""
        internal set
    public var channelUrl: String
        internal set
    public var channelType: ChannelType
        internal set
    public var customType: String = ""
        internal set
    public var data: String = ""
        internal set
    public var parentMessageId: Long = 0L
        internal set
    public var parentMessage: BaseMessage? = null
        internal set
    public var errorCode: Int = 0
        internal set
    internal var _sender: Sender?
    public val sender: Sender? get() = _sender
    private var _sendingStatus: SendingStatus
    public val sendingStatus: SendingStatus get() = _sendingStatus
    internal val _extras: MutableMap<String, Any?> = mutableMapOf()

    /** Reactions: each key with the ids of the users who reacted with it, in order. */
    internal var reactionUsers: Map<String, List<String>> = emptyMap()

    /** Replies in this message's thread, and when the last one came. */
    internal var threadReplyCount: Int = 0
    internal var threadLastRepliedAt: Long = 0L

    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        reqId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus,
        parentMessage: BaseMessage? = null,
    ) {
        this.context = context
        this.channelManager = channelManager
        this.reqId = reqId
        this.createdAt = createdAt
        this.channelUrl = channel.url
        this.channelType = channel.channelType
        this._sender = sender
        this._sendingStatus = sendingStatus
        this.parentMessage = parentMessage
        this.parentMessageId = parentMessage?.messageId ?: 0L
    }

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject, parentMessage: BaseMessage? = null) {
        this.context = context
        this.channelManager = channelManager
        fun str(key: String) = obj.get(key)?.takeUnless { it.isJsonNull }?.asString
        fun long(key: String) = obj.get(key)?.takeUnless { it.isJsonNull }?.asLong
        reqId = str("req_id") ?: ""
        messageId = long("msg_id") ?: 0L
        createdAt = long("created_at") ?: 0L
        updatedAt = long("updated_at") ?: 0L
        message = str("message") ?: ""
        channelUrl = str("channel_url") ?: ""
        channelType = ChannelType.from(str("channel_type"))
        customType = str("custom_type") ?: ""
        data = str("data") ?: ""
        parentMessageId = long("parent_message_id") ?: 0L
        this.parentMessage = parentMessage
        errorCode = obj.get("error_code")?.takeUnless { it.isJsonNull }?.asInt ?: 0
        _sender = obj.getAsJsonObject("user")?.let { u ->
            User.fromJson(u).let { Sender(it.userId, it.nickname, it.profileUrl) }
        }
        _sendingStatus = SendingStatus.from(str("sending_status"))
            ?: if (messageId > 0) SendingStatus.SUCCEEDED else SendingStatus.PENDING
        reactionUsers = obj.getAsJsonObject("reactions")?.entrySet()?.associate { (key, ids) ->
            key to ids.asJsonArray.map { it.asString }
        } ?: emptyMap()
        obj.getAsJsonObject("thread_info")?.let {
            threadReplyCount = it.get("reply_count")?.asInt ?: 0
            threadLastRepliedAt = it.get("last_replied_at")?.asLong ?: 0L
        }
    }

    /** Adds or takes away a user's reaction; false when the event is not for this message or changes nothing. */
    internal fun applyReactionEvent(event: ReactionEvent): Boolean {
        if (event.messageId != messageId) return false
        val users = reactionUsers[event.key].orEmpty()
        // The event's updatedAt is ignored here, so an older event still adds or removes the user;
        // in the public SDK each reaction keeps its update time and an event older than that
        // changes nothing.
        val changed = when (event.operation) {
            ReactionEventAction.ADD -> if (event.userId in users) null else users + event.userId
            ReactionEventAction.DELETE -> if (event.userId in users) users - event.userId else null
        } ?: return false
        reactionUsers = (reactionUsers + (event.key to changed)).filterValues { it.isNotEmpty() }
        return true
    }

    /** Takes a newer state of this message's thread; false when the event is for another message or older. */
    internal fun applyThreadInfoUpdateEvent(event: ThreadInfoUpdateEvent): Boolean {
        if (event.targetMessageId != messageId || event.lastRepliedAt < threadLastRepliedAt) return false
        threadReplyCount = event.replyCount
        threadLastRepliedAt = event.lastRepliedAt
        return true
    }

    /** Attaches [parent] when it is the message this one replies to. */
    internal fun applyParentMessage(parent: BaseMessage) {
        if (parent.messageId == parentMessageId) parentMessage = parent
    }

    /** Drops the parts of this message that [filter] leaves out of a list. */
    internal fun filterMessagePayload(filter: com.sendbird.android.params.common.MessagePayloadFilter) {
        if (!filter.includeReactions) reactionUsers = emptyMap()
        if (!filter.includeThreadInfo) {
            threadReplyCount = 0
            threadLastRepliedAt = 0L
        }
        if (!filter.includeParentMessageInfo) parentMessage = null
    }

    internal fun setSendingStatus(status: SendingStatus) {
        _sendingStatus = status
    }

    /** The parameters this message was made from; only kept until it is sent. */
    public open fun getMessageCreateParams(): BaseMessageCreateParams? = null

    /** A failed message may be sent again unless its error was one of the sender's own making. */
    public open fun isResendable(): Boolean = sendingStatus == SendingStatus.FAILED && errorCode in resendableErrorCodes

    public open fun isAutoResendable(): Boolean = isResendable() && errorCode != 800180

    public open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("req_id", reqId)
        addProperty("msg_id", messageId)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
        addProperty("message", message)
        addProperty("channel_url", channelUrl)
        addProperty("channel_type", channelType.value)
        addProperty("custom_type", customType)
        addProperty("data", data)
        addProperty("parent_message_id", parentMessageId)
        addProperty("error_code", errorCode)
        addProperty("sending_status", sendingStatus.value)
        _sender?.let { add("user", it.toJson()) }
        add("reactions", JsonObject().also { r ->
            reactionUsers.forEach { (key, ids) -> r.add(key, com.google.gson.JsonArray().also { a -> ids.forEach(a::add) }) }
        })
        add("thread_info", JsonObject().also {
            it.addProperty("reply_count", threadReplyCount)
            it.addProperty("last_replied_at", threadLastRepliedAt)
        })
    }

    public abstract fun copy(): BaseMessage

    /** A short form for logs. */
    public fun summarizedToString(): String = "${javaClass.simpleName}(id=$messageId, reqId=$reqId, createdAt=$createdAt, status=$sendingStatus)"

    override fun toString(): String = summarizedToString()

    /** The message as bytes (its kind and fields), read back by [buildFromSerializedData]. */
    public fun serialize(): ByteArray = com.google.gson.JsonObject().apply {
        addProperty("kind", javaClass.simpleName)
        add("message", toJson())
    }.toString().toByteArray()

    public companion object {
        private val resendableErrorCodes = setOf(800120, 800180, 800200, 800210, 800101, 800102)

        /** The message of [data] (from [serialize]), or null for none or data that is no message. */
        @JvmStatic
        public fun buildFromSerializedData(data: ByteArray?): BaseMessage? {
            val obj = runCatching { com.google.gson.JsonParser.parseString(String(data ?: return null)).asJsonObject }.getOrNull() ?: return null
            val message = obj.getAsJsonObject("message") ?: return null
            val main = com.sendbird.android.SendbirdChat.sendbirdChatMain
            return when (obj.get("kind")?.asString) {
                "FileMessage" -> FileMessage(main.context, main.channelManager, message)
                "AdminMessage" -> AdminMessage(main.context, main.channelManager, message)
                else -> UserMessage(main.context, main.channelManager, message)
            }
        }

        /** An independent copy of [message], or null for none. */
        @JvmStatic
        public fun clone(message: BaseMessage?): BaseMessage? = message?.copy()
    }
}

/** A text message. */
public class UserMessage : BaseMessage {
    internal var userMessageCreateParams: com.sendbird.android.params.UserMessageCreateParams? = null

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj)

    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: com.sendbird.android.params.UserMessageCreateParams,
    ) : super(
        context, channelManager, channel,
        reqId = java.util.UUID.randomUUID().toString(),
        createdAt = System.currentTimeMillis(),
        sender = Sender.toSender(context.currentUser, channel.currentUserRole),
        sendingStatus = SendingStatus.PENDING,
    ) {
        userMessageCreateParams = params
        message = params.message
        customType = params.customType ?: ""
        data = params.data ?: ""
        parentMessageId = params.parentMessageId
    }

    override fun getMessageCreateParams(): com.sendbird.android.params.UserMessageCreateParams? =
        if (sendingStatus.isFromServer) null else userMessageCreateParams

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("type", "MESG") }

    override fun copy(): UserMessage = UserMessage(context, channelManager, toJson()).also {
        it.userMessageCreateParams = userMessageCreateParams
        it._extras.putAll(_extras)
    }
}

/** A message of the app's operators, with no sender. */
public class AdminMessage internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
    BaseMessage(context, channelManager, obj) {
    override fun toJson(): JsonObject = super.toJson().apply { addProperty("type", "ADMM") }
    override fun copy(): AdminMessage = AdminMessage(context, channelManager, toJson())
}
