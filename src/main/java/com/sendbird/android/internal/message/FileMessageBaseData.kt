package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage

/**
 * Holds a pending file message and routes the upload result to the success or failure callback
 * with the matching handler.
 */
internal open class FileMessageBaseData<T : BaseFileMessage>(
    val channel: BaseChannel,
    val pendingMessage: T,
    private val handler: Either<FileMessageHandler?, MultipleFilesMessageHandler?>,
    private val onSendMessageSucceeded: (channel: BaseChannel, message: BaseMessage, fromFallbackApi: Boolean, handler: Any?) -> Unit,
    private val onSendMessageFailed: (channel: BaseChannel, message: BaseMessage, e: SendbirdException, handler: Any?) -> Unit,
) {

    /**
     * A callback method that is called when a file message upload attempt is completed.
     * Notifies the result of the message upload.
     *
     * @param result An instance of [BaseFileMessage] or [SendbirdException].
     * @param fromFallbackApi A value that indicates whether the [BaseFileMessage] was sent through the file message API.
     */
    fun onFileMessageSent(
        result: Either<BaseFileMessage, SendbirdException>,
        fromFallbackApi: Boolean,
    ) {
        Logger.dev("onFileMessageSent(result: $result, fromFallbackApi: $fromFallbackApi)")

        // The handler passed on is chosen by the pending message's type: left for FileMessage,
        // right for MultipleFilesMessage, null otherwise. On failure the pending message is
        // reported, not a message from the result.
        when (result) {
            is Either.Left -> onSendMessageSucceeded(
                channel,
                result.value,
                fromFallbackApi,
                when (pendingMessage) {
                    is FileMessage -> handler.left
                    is MultipleFilesMessage -> handler.right
                    else -> null
                },
            )

            is Either.Right -> onSendMessageFailed(
                channel,
                pendingMessage,
                result.value,
                when (pendingMessage) {
                    is FileMessage -> handler.left
                    is MultipleFilesMessage -> handler.right
                    else -> null
                },
            )
        }
    }
}
