/*
 * Turns a channel update into the handler call that fits the handler's kind. A message collection
 * handler gets a GroupChannelContext and a notification handler a FeedChannelContext, both built
 * from the event source and detail. notifyChannelUpdated runs it against the collection's handler.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.NotificationCollectionHandler

/**
 * Forwards a channel update to the handler whose type matches the channel type.
 */
internal class ChannelUpdatedCallback(
    private val channel: BaseChannel,
    private val source: CollectionEventSource,
    private val detail: EventDetail
) : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    /**
     * A channel of the wrong type for the handler, or a handler of neither kind, produces no call
     * at all.
     */
    override fun invoke(it: BaseMessageCollectionHandler<*, *, *>) {
        when (it) {
            is MessageCollectionHandler -> {
                channel as? GroupChannel ?: return
                it.onChannelUpdated(GroupChannelContext(source, detail), channel)
            }
            is NotificationCollectionHandler -> {
                channel as? FeedChannel ?: return
                it.onChannelUpdated(FeedChannelContext(source, detail), channel)
            }
        }
    }
}
