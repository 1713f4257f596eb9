/*
 * Helpers used while sending messages: creating a pending user message, testing which side of a
 * file source Either is set, and producing the failed or canceled message reported when a send
 * fails.
 */
@file:JvmName("MessageManagerKt")

package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams
import java.io.File

internal inline fun createPendingUserMessage(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    params: UserMessageCreateParams
): UserMessage = with(MessageFactory) { params.createPendingMessage(
    context, channelManager, channel
) }

/**
 * True for the Right side even when the File it holds is null; a Left holds a String instead.
 */
internal inline val Either<String, out File?>.isFile: Boolean
    get() = this is Either.Right

// Returns a copy of the pending message marked as failed (or canceled), or null if it can't be sent.
internal fun createFailedMessage(
    pendingMessage: BaseMessage, e: SendbirdException
): BaseMessage? {
    // Marks the receiver and returns it, so the callers below can chain it onto the result of
    // clone or copy.
    fun BaseMessage._injectFailedStatus(): BaseMessage {
        // 800240 is the error code of a canceled file message
        setSendingStatus(if (this is BaseFileMessage && e.code == 800240) {
            SendingStatus.CANCELED
        } else {
            SendingStatus.FAILED
        })

        errorCode = e.code

        return this
    }

    // A null result from clone, the UserMessage cast or copy skips the status change and returns
    // null.
    return when (pendingMessage) {
        is UserMessage -> (BaseMessage.clone(pendingMessage) as? UserMessage)?._injectFailedStatus()
        is FileMessage -> pendingMessage.copy()?._injectFailedStatus()
        is MultipleFilesMessage -> pendingMessage.copy()?._injectFailedStatus()
        else -> {
            Logger.w(
                "Creating failed message for unsendable message from SDK: " +
                    pendingMessage::class.java.simpleName
            )
            null
        }
    }
}
