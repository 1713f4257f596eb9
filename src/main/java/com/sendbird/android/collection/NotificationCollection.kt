/*
 * Keeps a feed channel's message collection in step with server events, on top of
 * BaseMessageCollection. Construction registers an extra internal feed-channel handler under a
 * per-instance id, and unregisterEventHandler removes it with the same id. That handler reacts
 * only to offset-timestamp changes and to this channel's last-read updates, which mark older
 * cached messages READ and report them as updated. Foreground, network-connected and refresh
 * commands call checkChanges, but only when the command says it is not using the web socket.
 */
package com.sendbird.android.collection

import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.internal.EnterForegroundCommand
import com.sendbird.android.auth.network.commands.internal.NetworkConnectedCommand
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.channel.BaseInternalChannelHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalFeedChannelHandler
import com.sendbird.android.internal.command.RefreshNotificationCollectionCommand
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.NotificationMessageStatus
import com.sendbird.android.params.MessageListParams

internal class NotificationCollection(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    statCollectorManager: StatCollectorManager,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    channel: FeedChannel,
    params: MessageListParams,
    startingPoint: Long,
    prefetchMessagesOnReconnect: Boolean,
) : BaseMessageCollection<FeedChannel>(
    context,
    channelManager,
    statCollectorManager,
    messageManager,
    withEventDispatcher,
    userId,
    channel,
    params,
    startingPoint,
    prefetchMessagesOnReconnect
) {

    /**
     * The identity hash makes the key differ per instance, so two collections don't replace each
     * other's subscription; unsubscribe must pass this same string.
     */
    private val notificationCollectionGroupChannelHandlerId =
        "NOTIFICATION_COLLECTION_GROUP_CHANNEL_HANDLER_ID_" + System.identityHashCode(this)

    /**
     * This block must stay below the id property, because Kotlin runs initializers in order and
     * subscribing needs the id already set.
     */
    init {
        registerEventHandler()
    }

    /**
     * Unchecked cast of the base channel; a channel that is not a FeedChannel throws
     * ClassCastException here.
     */
    val feedChannel: FeedChannel
        get() = _channel as FeedChannel

    /**
     * Clearing with null is always allowed, but a non-null handler is refused once the collection
     * is disposed.
     */
    fun setNotificationCollectionHandler(handler: NotificationCollectionHandler?) {
        if (handler != null && isDisposed()) {
            Logger.w("MessageCollectionHandler is not set because collection has been disposed")
            return
        }

        _baseChannelMessageCollectionHandler = handler
    }

    override fun registerEventHandler() {
        // The base handlers are registered first, then the feed-specific one below.
        super.registerEventHandler()

        channelManager.subscribeInternal(
            notificationCollectionGroupChannelHandlerId,
            object : InternalFeedChannelHandler(
                object : BaseInternalChannelHandler() {
                    override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
                        handleMessageOffsetTimestampChanged(channel)
                    }

                    // Update acks, feedback, local upserts and cancellations are left empty, so
                    // they change nothing in this collection.
                    override fun onMessageUpdateAckReceived(
                        channel: BaseChannel,
                        message: BaseMessage
                    ) {
                    }

                    override fun onFeedbackUpdated(message: BaseMessage) {}

                    override fun onLocalMessageUpserted(upsertResult: MessageUpsertResult) {}

                    override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {}
                }
            ) {
                // New messages are not handled by this extra handler.
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}

                override fun onMyLastReadUpdated(channel: BaseChannel, timestamp: Long) {
                    // Events for other channels are ignored; the last-read timestamp is the cutoff
                    // for marking messages READ.
                    if (isCurrentChannel(channel.url)) {
                        updateAllNotificationMessageStatusBefore(timestamp)
                    }
                }
            }
        )
    }

    override fun unregisterEventHandler() {
        super.unregisterEventHandler()

        Logger.dev("unregister")
        channelManager.unsubscribe(true, notificationCollectionGroupChannelHandlerId)
    }

    private fun updateAllNotificationMessageStatusBefore(ts: Long) {
        Logger.d(">> updateAllNotificationMessageStatusBefore(ts=$ts)")

        // takeWhile stops at the first message whose createdAt is not below ts. With createdAt 10,
        // 20, 30 and ts 25, only 10 and 20 are checked.
        val shouldUpdatedMessages = cachedMessages.takeWhile {
            it.createdAt < ts
        }.mapNotNull {
            // Messages already READ are skipped, and a null clone drops the message. The list
            // therefore holds only real changes.
            if (it.notificationMessageStatus != NotificationMessageStatus.READ) {
                BaseMessage.clone(it)?.apply {
                    this.notificationMessageStatus = NotificationMessageStatus.READ
                }
            } else {
                null
            }
        }

        // The cache is updated and listeners notified only if some status changed, so an empty
        // result fires no event.
        if (shouldUpdatedMessages.isNotEmpty()) {
            cachedMessages.updateAllIfExist(shouldUpdatedMessages)
            notifyMessagesUpdated(
                CollectionEventSource.EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED,
                shouldUpdatedMessages
            )
        }
    }

    /**
     * showLatestMessage is not used; the channel is fetched again as a FEED channel by its url,
     * and failures surface as SendbirdException.
     */
    @Throws(SendbirdException::class)
    override fun refreshChannelByApiBlocking(showLatestMessage: Boolean): FeedChannel =
        channelManager.getChannelBlocking(
            ChannelType.FEED,
            true,
            feedChannel.url,
            false
        ) as FeedChannel

    internal fun refresh() = checkChanges()

    /**
     * The base handling always runs first; the three command types below add a refresh only when
     * not using the web socket.
     */
    override fun handleCommand(command: Command) {
        super.handleCommand(command)
        when (command) {
            is EnterForegroundCommand -> if (!command.isUsingWebSocket()) refresh()
            is NetworkConnectedCommand -> if (!command.isUsingWebSocket()) refresh()
            is RefreshNotificationCollectionCommand -> if (!command.isUsingWebSocket()) refresh()
        }
    }
}
