/*
 * Declares the internal channel callbacks for local message upserts and cancellations,
 * offset-timestamp changes, update acks and feedback updates, which InternalFeedChannelHandler
 * forwards to an optional delegate.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.message.BaseMessage

internal interface BaseInternalChannelHandler {
    fun onMessageOffsetTimestampChanged(channel: BaseChannel)
    fun onLocalMessageUpserted(upsertResult: MessageUpsertResult)
    fun onLocalMessageCancelled(canceledMessage: BaseMessage)
    fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage)
    fun onFeedbackUpdated(message: BaseMessage)
}
