/*
 * Wraps a pending single-file message, its upload info and an optional handler into send data,
 * then turns that data into a queue item for sending. The handler goes to the base class as the
 * left side of an Either, and the multiple-files send data uses the right side.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.internal.network.commands.ws.createFILE
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams

internal class FileMessageSendData(
    channel: BaseChannel,
    pendingMessage: FileMessage,
    val uploadableFileInfo: UploadableFileInfo,
    handler: FileMessageHandler?,
    onSendMessageSucceeded: (BaseChannel, BaseMessage, Boolean, Any?) -> Unit,
    onSendMessageFailed: (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit
) : FileMessageBaseData<FileMessage>(
    channel, pendingMessage, Either.Left(handler), onSendMessageSucceeded, onSendMessageFailed
) {
    /**
     * Builds the queue item with a command made by createFILE from this data and params, and
     * routes the send result back to this object's onFileMessageSent.
     */
    fun createSendQueueItem(params: FileMessageCreateParams) =
        FileMessageCommandQueue.Item(
            fileMessageData = this,
            useFallbackApi = params.useFallbackApi,
            command = createFILE(this, params),
            onFileMessageSent = this::onFileMessageSent
        )
}
