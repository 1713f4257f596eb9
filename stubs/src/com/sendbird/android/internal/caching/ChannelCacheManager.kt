// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (collection/BaseMessageCollection): the SDK's local cache of channels and messages. On this
// machine the stand-in core's store (internal.channel.ChannelManager) already holds every message, so
// the cache reads it, and keeps only what is its own: when each collection last used a channel.
package com.sendbird.android.internal.caching

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.message.BaseMessage

internal class ChannelCacheManager(private val channelManager: ChannelManager) {
    private val lastAccessedAt = java.util.concurrent.ConcurrentHashMap<String, Long>()

    /** Syncs message chunks in the background; nothing is missing locally, so there is nothing to fetch. */
    val messageSyncManager = MessageSyncManager()

    fun updateMessageCollectionLastAccessedAt(channelUrl: String) {
        lastAccessedAt[channelUrl] = System.currentTimeMillis()
    }

    fun loadMessage(channelUrl: String, messageId: Long, shouldSenderJoinUserTable: Boolean): BaseMessage? =
        channelManager.getMessage(channelUrl, messageId)

    /** Drops the cache's record of a channel that is gone. */
    fun deleteChannel(channelUrl: String, isPublic: Boolean) {
        lastAccessedAt.remove(channelUrl)
    }

    fun loadFailedMessages(channel: BaseChannel): List<BaseMessage> = channelManager.failedMessagesOf(channel)

    fun loadPendingMessages(channel: BaseChannel): List<BaseMessage> = channelManager.pendingMessagesOf(channel)

    fun deleteFailedMessages(channel: BaseChannel, messages: List<BaseMessage>): List<String> =
        channelManager.removeFailedMessages(channel, messages)

    class MessageSyncManager {
        /** The stand-in's chunks span every stored message, so a sync finds nothing to fetch. */
        fun run(params: MessageSyncParams, onFetched: () -> Unit) = Unit
    }
}
