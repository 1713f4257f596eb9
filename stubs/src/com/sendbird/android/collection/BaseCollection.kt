// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (collection/BaseMessageCollection): what every collection shares: its life steps, and the
// channel events of the stand-in core's store handed to it as collection events.
package com.sendbird.android.collection

import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.GroupChannelHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.constant.InternalCollectionLifecycle
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.RestrictionInfo

/**
 * Tracks a collection's lifecycle, which starts at CREATED, and at construction subscribes a group
 * channel handler under an id unique to this instance. That handler passes each received, updated
 * or deleted message and each channel change or deletion to the abstract on-methods, tagged with
 * its EVENT_ source. throwIfNotLive refuses a disposed collection before an uninitialized one.
 * cleanUp marks the collection DISPOSED and drops the subscription.
 */
public abstract class BaseCollection internal constructor(
    internal val context: SendbirdContext,
    internal val channelManager: ChannelManager,
    internal val statCollectorManager: StatCollectorManager,
    private val withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    internal val userId: String,
) {
    @Volatile
    internal var internalCollectionLifecycle: InternalCollectionLifecycle = InternalCollectionLifecycle.CREATED

    internal val lifecycleLock = Any()

    private val channelHandlerId = "COLLECTION_CHANNEL_HANDLER_ID_" + System.identityHashCode(this)

    init {
        channelManager.subscribeInternal(channelHandlerId, object : GroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) =
                onMessageAdded(CollectionEventSource.EVENT_MESSAGE_RECEIVED, channel, message)

            override fun onMessageUpdated(channel: BaseChannel, message: BaseMessage) =
                onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(message))

            override fun onMessageDeleted(channel: BaseChannel, msgId: Long) =
                onMessageDeleted(CollectionEventSource.EVENT_MESSAGE_DELETED, channel, msgId)

            override fun onChannelChanged(channel: BaseChannel) =
                onChannelUpdated(CollectionEventSource.EVENT_CHANNEL_CHANGED, EventDetail.OnChannelChanged, channel)

            override fun onChannelDeleted(channelUrl: String, channelType: ChannelType) =
                onChannelDeleted(CollectionEventSource.EVENT_CHANNEL_DELETED, EventDetail.OnChannelDeleted, channelUrl, channelType)
        })
    }

    /** Initialized and not disposed: events reach the handler. */
    internal fun isLive(): Boolean = internalCollectionLifecycle == InternalCollectionLifecycle.INITIALIZED

    internal fun isDisposed(): Boolean = internalCollectionLifecycle == InternalCollectionLifecycle.DISPOSED

    @Throws(SendbirdException::class)
    internal fun throwIfNotLive() {
        if (isDisposed()) throw SendbirdException("Collection has been disposed.", 800600)
        if (!isLive()) throw SendbirdException("Collection has not been initialized.", 800100)
    }

    /** Stops hearing channel events; the collection is disposed. */
    internal open fun cleanUp(kill: Boolean) {
        internalCollectionLifecycle = InternalCollectionLifecycle.DISPOSED
        channelManager.unsubscribeInternal(channelHandlerId)
    }

    internal abstract fun onAuthenticating(fromReconnect: Boolean)
    internal abstract fun onAuthenticated()
    internal abstract fun onDisconnected(logout: Boolean)
    internal abstract fun onMessageAdded(collectionEventSource: CollectionEventSource, channel: BaseChannel, message: BaseMessage)
    internal abstract fun onMessagesUpdated(collectionEventSource: CollectionEventSource, channel: BaseChannel, messages: List<BaseMessage>)
    internal abstract fun onMessageDeleted(collectionEventSource: CollectionEventSource, channel: BaseChannel, msgId: Long)
    internal abstract fun onChannelUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channel: BaseChannel)
    internal abstract fun onChannelsUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channels: List<BaseChannel>)
    internal abstract fun onChannelDeleted(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channel: BaseChannel)
    internal abstract fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelUrl: String,
        channelType: ChannelType,
    )
    internal abstract fun onCurrentUserMuteChanged(restrictionInfo: RestrictionInfo?)
}
