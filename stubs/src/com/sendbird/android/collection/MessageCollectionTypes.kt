// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the contexts a message collection's handler gets, its start policies and errors, and the
// changes one pass over its message list made.
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus

/** Why a group channel's messages changed, and the sending status of the changed ones. */
public class MessageContext internal constructor(
    collectionEventSource: CollectionEventSource,
    public val messagesSendingStatus: SendingStatus,
) : BaseMessageContext(collectionEventSource) {
    override fun toString(): String = "MessageContext(messagesSendingStatus=$messagesSendingStatus) ${super.toString()}"
}

/** Why a group channel changed. */
public class GroupChannelContext internal constructor(collectionEventSource: CollectionEventSource, eventDetail: EventDetail) :
    BaseChannelContext(collectionEventSource, eventDetail) {
    override fun toString(): String = "GroupChannelContext() ${super.toString()}"
}

/** Whether the server's first page is added to the cached one or replaces it. */
public enum class MessageCollectionInitPolicy { CACHE_AND_REPLACE_BY_API }

internal enum class InitializeError { COLLECTION_DISPOSED, INVALID_INITIALIZATION }

/** The messages one pass added to, changed in and removed from a collection's list. */
internal class MessageCacheUpsertResults(
    val collectionEventSource: CollectionEventSource,
    val addedMessages: List<BaseMessage>,
    updatedMessages: List<BaseMessage>,
    deletedMessages: List<BaseMessage>,
) {
    val updatedMessages: MutableList<BaseMessage> = updatedMessages.toMutableList()
    val deletedMessages: MutableList<BaseMessage> = deletedMessages.toMutableList()

    fun addDeletedMessages(messages: List<BaseMessage>) {
        deletedMessages += messages
    }

    fun hasChanges(): Boolean = addedMessages.isNotEmpty() || updatedMessages.isNotEmpty() || deletedMessages.isNotEmpty()
}
