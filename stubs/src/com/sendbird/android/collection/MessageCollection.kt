// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: the message collection of a group channel (the tree holds its base, BaseMessageCollection).
// It hears the store's local message changes and reactions and hands them to the base.
package com.sendbird.android.collection

import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.channel.BaseInternalChannelHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalGroupChannelHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.MessageListParams

/**
 * A group channel's message collection that adds two subscriptions at construction: the base's
 * internal handler, and a local one that passes offset changes, local upserts, cancels and update
 * acks to the base while ignoring received messages and feedback. cleanUp drops both after the
 * base's own. A non-null handler is refused once the collection is disposed, and refreshing
 * reloads the group channel through the channel manager.
 */
public class MessageCollection internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    statCollectorManager: StatCollectorManager,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    channel: GroupChannel,
    params: MessageListParams,
    startingPoint: Long,
) : BaseMessageCollection<GroupChannel>(
    context, channelManager, statCollectorManager, messageManager, withEventDispatcher, userId, channel, params,
    startingPoint, false,
) {
    private val eventHandlerId = "MESSAGE_COLLECTION_EVENT_HANDLER_ID_" + System.identityHashCode(this)
    private val localHandlerId = "MESSAGE_COLLECTION_LOCAL_HANDLER_ID_" + System.identityHashCode(this)

    init {
        channelManager.subscribeInternal(eventHandlerId, internalGroupChannelHandler)
        channelManager.subscribeInternal(localHandlerId, object : InternalGroupChannelHandler(object : BaseInternalChannelHandler {
            override fun onMessageOffsetTimestampChanged(channel: BaseChannel) = handleMessageOffsetTimestampChanged(channel)
            override fun onLocalMessageUpserted(upsertResult: MessageUpsertResult) = handleLocalMessageUpserted(upsertResult)
            override fun onLocalMessageCancelled(canceledMessage: BaseMessage) = handleLocalMessageCancelled(canceledMessage)
            override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) =
                handleMessageUpdateAckReceived(channel, message)
            override fun onFeedbackUpdated(message: BaseMessage) = Unit
        }) {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) = Unit
        })
    }

    public val channel: GroupChannel get() = _channel

    public fun setMessageCollectionHandler(handler: MessageCollectionHandler?) {
        if (handler != null && isDisposed()) {
            Logger.w("MessageCollectionHandler is not set because collection has been disposed")
            return
        }
        _baseChannelMessageCollectionHandler = handler
    }

    @Throws(SendbirdException::class)
    override fun refreshChannelByApiBlocking(showLatestMessage: Boolean): GroupChannel =
        channelManager.getChannelBlocking(ChannelType.GROUP, true, _channel.url, false) as GroupChannel

    override fun cleanUp(kill: Boolean) {
        super.cleanUp(kill)
        channelManager.unsubscribeInternal(eventHandlerId)
        channelManager.unsubscribeInternal(localHandlerId)
    }
}
