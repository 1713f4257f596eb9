// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the parameter objects of its calls.
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.ReplyType
import com.sendbird.android.message.UserMessage
import java.io.File

public class InitParams @JvmOverloads constructor(
    public val appId: String,
    public val context: Context?,
    public val useCaching: Boolean = false,
) {
    public var localCacheConfig: com.sendbird.android.caching.LocalCacheConfig = com.sendbird.android.caching.LocalCacheConfig()
}

public open class BaseMessageCreateParams {
    public var data: String? = null
    public var customType: String? = null
    public var parentMessageId: Long = 0L
    public var mentionedUserIds: List<String>? = null
    /** Whether a reply in a thread (parentMessageId) is shown in the channel too. */
    public var isReplyToChannel: Boolean = false
}

public class UserMessageCreateParams @JvmOverloads constructor(public var message: String = "") : BaseMessageCreateParams()

public class UserMessageUpdateParams @JvmOverloads constructor(public var message: String? = null) {
    public var data: String? = null
    public var customType: String? = null
}

public class FileMessageCreateParams @JvmOverloads constructor(public var file: File? = null) : BaseMessageCreateParams() {
    public var fileUrl: String? = null
    public var fileName: String? = null
    public var mimeType: String? = null
    public var fileSize: Int? = null
}

public class MultipleFilesMessageCreateParams(public var files: List<File> = emptyList()) : BaseMessageCreateParams()

/** Which messages around a timestamp to load: up to [previousResultSize] older, [nextResultSize] newer. */
public class MessageListParams @JvmOverloads constructor(
    public var previousResultSize: Int = 40,
    public var nextResultSize: Int = 40,
) {
    public var inclusive: Boolean = false
    public var reverse: Boolean = false
    public var messageTypeFilter: MessageTypeFilter = MessageTypeFilter.ALL
    public var customType: String? = null
    public var senderUserIds: List<String>? = null
    public var replyType: ReplyType = ReplyType.NONE
    public var messagePayloadFilter: com.sendbird.android.params.common.MessagePayloadFilter =
        com.sendbird.android.params.common.MessagePayloadFilter()

    /** Whether [message] is one these parameters list (its type, custom type and sender). */
    internal fun belongsTo(message: BaseMessage): Boolean {
        val typeOk = when (messageTypeFilter) {
            MessageTypeFilter.ALL -> true
            MessageTypeFilter.USER -> message is UserMessage
            MessageTypeFilter.FILE -> message is FileMessage
            MessageTypeFilter.ADMIN -> message is AdminMessage
        }
        return typeOk && (customType == null || message.customType == customType) &&
            (senderUserIds == null || message.sender?.userId in senderUserIds!!)
    }

    /** How many of [messages] were not made at [ts]. */
    internal fun countExceptSameTsMessages(messages: List<BaseMessage>, ts: Long): Int = messages.count { it.createdAt != ts }
}

/** A message collection of [channel]'s messages listed by [messageListParams], from [startingPoint] on. */
public class MessageCollectionCreateParams @JvmOverloads constructor(
    public val channel: com.sendbird.android.channel.GroupChannel,
    public val messageListParams: MessageListParams = MessageListParams(),
) {
    public var startingPoint: Long = Long.MAX_VALUE
    public var messageCollectionHandler: com.sendbird.android.handler.MessageCollectionHandler? = null
}

/** What a collection's gap check knows of its list and the range it synced. */
internal data class GapCheckParams(
    val channelUrl: String,
    val channelType: com.sendbird.android.channel.ChannelType,
    val currentOldestMessageTs: Long,
    val lastSyncedOldestTs: Long,
    val currentCountUntilSyncedOldestTs: Int,
    val lastSyncedLatestTs: Long,
    val currentLatestMessageTs: Long,
    val currentCountUntilSyncedLatestTs: Int,
)

/** Which replies of a thread to load around a timestamp: up to [previousResultSize] older, [nextResultSize] newer. */
public class ThreadMessageListParams @JvmOverloads constructor(
    public var previousResultSize: Int = 40,
    public var nextResultSize: Int = 40,
)

/** Which blocked users a blocked-user query lists: those of [userIdsFilter], or all when it is null. */
public class BlockedUserListQueryParams @JvmOverloads constructor(public var userIdsFilter: List<String>? = null)

public class GroupChannelCreateParams @JvmOverloads constructor(public var userIds: List<String> = emptyList()) {
    public var name: String? = null
    public var coverUrl: String? = null
    public var data: String? = null
    public var customType: String? = null
    public var isDistinct: Boolean = false
    public var isPublic: Boolean = false
    public var channelUrl: String? = null
    public var operatorUserIds: List<String> = emptyList()
}

public class GroupChannelListQueryParams @JvmOverloads constructor(
    public var order: GroupChannelListQueryOrder = GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
    public var limit: Int = 20,
    public var includeEmpty: Boolean = true,
) {
    public var channelNameContainsFilter: String? = null
    public var customTypesFilter: List<String>? = null
}
