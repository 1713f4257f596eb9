/*
 * Tells a collection handler that a channel was deleted. The stored event source and detail are
 * wrapped in a context type that matches the handler's kind.
 */
package com.sendbird.android.collection

import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.NotificationCollectionHandler

internal class ChannelDeletedNotifier(
    private val collectionEventSource: CollectionEventSource,
    private val eventDetail: EventDetail,
    private val channelUrl: String,
) : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    override fun invoke(it: BaseMessageCollectionHandler<*, *, *>) {
        // Only message and notification handlers are matched, so any other handler type receives
        // nothing.
        when (it) {
            is MessageCollectionHandler -> it.onChannelDeleted(
                GroupChannelContext(collectionEventSource, eventDetail), channelUrl
            )

            is NotificationCollectionHandler -> it.onChannelDeleted(
                FeedChannelContext(collectionEventSource, eventDetail), channelUrl
            )
        }
    }
}
