/*
 * Wraps a pending multiple-files message and an optional handler into send data, then turns that
 * data into a queue item. The handler is passed as the right side of an Either, the reverse of the
 * single-file send data.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.params.MultipleFilesMessageCreateParams

internal class MultipleFilesMessageSendData(
    channel: BaseChannel,
    pendingMessage: MultipleFilesMessage,
    handler: MultipleFilesMessageHandler?,
    onSendMessageSucceeded: (BaseChannel, BaseMessage, Boolean, Any?) -> Unit,
    onSendMessageFailed: (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit
) : FileMessageBaseData<MultipleFilesMessage>(
    channel, pendingMessage, Either.Right(handler), onSendMessageSucceeded, onSendMessageFailed
) {
    /**
     * Unlike the single-file version, the item is given a null command; only the fallback flag
     * comes from params.
     */
    fun createSendQueueItem(params: MultipleFilesMessageCreateParams) =
        FileMessageCommandQueue.Item(
            fileMessageData = this,
            useFallbackApi = params.useFallbackApi,
            command = null,
            onFileMessageSent = this::onFileMessageSent
        )
}
