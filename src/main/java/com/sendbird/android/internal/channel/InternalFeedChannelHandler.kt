/*
 * Joins the public FeedChannelHandler with the internal callbacks by forwarding each internal
 * callback to an optional BaseInternalChannelHandler given at construction. When that delegate is
 * null, every forwarded callback does nothing. onMyLastReadUpdated is an extra open hook whose
 * default body is empty, so subclasses override only what they need.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.handler.FeedChannelHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.message.BaseMessage

internal abstract class InternalFeedChannelHandler(
    private val internalChannelHandler: BaseInternalChannelHandler?,
) : FeedChannelHandler(),
    BaseInternalChannelHandler {
    override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
        internalChannelHandler?.onMessageOffsetTimestampChanged(channel)
    }

    override fun onLocalMessageUpserted(upsertResult: MessageUpsertResult) {
        internalChannelHandler?.onLocalMessageUpserted(upsertResult)
    }

    override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {
        internalChannelHandler?.onLocalMessageCancelled(canceledMessage)
    }

    override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        internalChannelHandler?.onMessageUpdateAckReceived(channel, message)
    }

    override fun onFeedbackUpdated(message: BaseMessage) {
        internalChannelHandler?.onFeedbackUpdated(message)
    }

    /**
     * Invoked when my last read of a channel is updated.
     *
     * @param timestamp the last read timestamp of the channel
     */
    open fun onMyLastReadUpdated(channel: BaseChannel, timestamp: Long) {}
}
