/*
 * Builds the added-messages call for the handler's kind. Message handlers get a MessageContext
 * made from the source and the first message's sending status. Notification handlers get a
 * NotificationContext made from the source alone.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.message.BaseMessage

/**
 * Forwards added messages to the handler whose type matches the channel type.
 */
internal class MessagesAddedCallback(
    private val channel: BaseChannel,
    private val source: CollectionEventSource,
    private val messages: List<BaseMessage>
) : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    /**
     * messages[0] needs a non-empty list; notifyMessagesAdded drops empty lists before creating
     * this. A mismatched channel type or an unknown handler kind produces no call.
     */
    override fun invoke(it: BaseMessageCollectionHandler<*, *, *>) {
        when (it) {
            is MessageCollectionHandler -> {
                channel as? GroupChannel ?: return
                it.onMessagesAdded(MessageContext(source, messages[0].sendingStatus), channel, messages)
            }
            is NotificationCollectionHandler -> {
                channel as? FeedChannel ?: return
                it.onMessagesAdded(NotificationContext(source), channel, messages)
            }
        }
    }
}
