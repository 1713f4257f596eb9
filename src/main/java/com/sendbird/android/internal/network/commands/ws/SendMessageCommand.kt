/*
 * Builds websocket commands that send user and file messages from creation params and pending
 * messages. It also provides blocking HTTP fallbacks that turn a REST reply into the same
 * received-command type a websocket reply would produce. createMESG copies params into a
 * SendUserMessageCommand and attaches a fallback that sends over the request queue instead.
 * createFILE and createFILEForMFM build a SendFileMessageCommand from one upload or from a list of
 * uploads. Each blocking sender waits on the queued future, wraps exceptions thrown while sending
 * or waiting in SendbirdException, and rethrows a Failure's own error unwrapped.
 */
package com.sendbird.android.internal.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.commands.ws.CommandFallbackApiHandler
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.FileMessageSendData
import com.sendbird.android.internal.message.MultipleFilesMessageSendData
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.internal.network.commands.api.message.SendFileMessageRequest
import com.sendbird.android.internal.network.commands.api.message.SendUserMessageRequest
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams

/**
 * The message's requestId links the command to the pending message. silent is fixed to false
 * whatever the params hold.
 */
internal fun createMESG(
    context: SendbirdContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams
) = SendUserMessageCommand(
    requestId = pendingMessage.requestId,
    parentMessageId = params.parentMessageId,
    channelUrl = channel.url,
    message = params.message,
    data = params.data,
    customType = params.customType,
    mentionType = params.mentionType,
    mentionedMessageTemplate = params.mentionedMessageTemplate,
    mentionedUserIds = params.mentionedUserIds,
    pushNotificationDeliveryOption = params.pushNotificationDeliveryOption,
    metaArrays = params.metaArrays,
    translationTargetLanguages = params.translationTargetLanguages,
    silent = false,
    appleCriticalAlertOptions = params.appleCriticalAlertOptions,
    pollId = params.pollId,
    replyToChannel = params.replyToChannel,
    isMessageToBePinned = params.isPinnedMessage,
    fallbackHandler = params.useFallbackApi.takeIf { it }?.run {
        // takeIf yields null when useFallbackApi is false, so the command then carries no fallback
        // handler and this block is never built.
        CommandFallbackApiHandler { sendUserMessageApiBlocking(context, channel, pendingMessage, params) }
    }
)

/**
 * Runs on the calling thread and blocks it until the request queue returns a result for this
 * pending message.
 */
private fun sendUserMessageApiBlocking(
    context: SendbirdContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams
): ReceivedUserMessageCommand {
    val response = try {
        // The pending message's requestId is used both as the request's reqId and as the queue
        // key. get() waits for the queued result.
        context.requestQueue.send(
            request = SendUserMessageRequest(
                isOpenChannel = channel.isOpenChannel,
                channelUrl = channel.url,
                reqId = pendingMessage.requestId,
                params = params,
                userId = context.currentUserId
            ),
            key = pendingMessage.requestId
        ).get() as Response<JsonObject>
    } catch (e: Exception) {
        // Any exception raised while sending, waiting or casting is wrapped here, so callers only
        // see SendbirdException from this step.
        throw SendbirdException(e)
    }

    // The when needs no else branch because it covers both Success and Failure.
    return when (response) {
        is Response.Success -> {
            // The JSON body is passed on in string form, as a websocket payload would be.
            ReceivedUserMessageCommand(response.value.toString(), true)
        }
        is Response.Failure -> {
            throw response.e
        }
    }
}

/**
 * The URL from the finished upload takes precedence over params.fileUrl. If both are null, the let
 * is skipped and the function returns null, so no command is sent.
 */
internal fun createFILE(
    fileMessageSendData: FileMessageSendData,
    params: FileMessageCreateParams
) = (fileMessageSendData.uploadableFileInfo.uploadableFileUrlInfo?.fileUrl ?: params.fileUrl)?.let {
    val channel = fileMessageSendData.channel
    val pendingMessage = fileMessageSendData.pendingMessage
    val uploadableFileInfo = fileMessageSendData.uploadableFileInfo

    // When the upload has no URL info, one is made from the resolved URL and the pending message's
    // auth flag, size, name and type. The list therefore always holds exactly one entry.
    SendFileMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = pendingMessage.parentMessageId,
        channelUrl = channel.url,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionedUserIds = params.mentionedUserIds,
        pushNotificationDeliveryOption = params.pushNotificationDeliveryOption,
        metaArrays = params.metaArrays,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        replyToChannel = params.replyToChannel,
        isMessageToBePinned = params.isPinnedMessage,
        fileSize = pendingMessage.size,
        uploadableFileUrlInfos = listOf(
            uploadableFileInfo.uploadableFileUrlInfo ?: UploadableFileUrlInfo(
                it,
                null,
                requestAuth = pendingMessage.requireAuth,
                fileSize = pendingMessage.size,
                fileName = pendingMessage.name,
                fileType = pendingMessage.type
            )
        ),
        pollId = params.pollId
    )
}

internal fun createFILEForMFM(
    multipleFilesMessageSendData: MultipleFilesMessageSendData,
    params: MultipleFilesMessageCreateParams
) = multipleFilesMessageSendData.run {
    val channel = multipleFilesMessageSendData.channel
    val pendingMessage = multipleFilesMessageSendData.pendingMessage
    // Files whose upload produced no URL info are dropped, so the command lists only files that
    // have a URL.
    val uploadableFileUrlInfos = params.uploadableFileInfoList.mapNotNull { it.uploadableFileUrlInfo }
    // fileSize is taken from the first remaining entry. If no file has URL info, first() throws
    // NoSuchElementException.
    SendFileMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = pendingMessage.parentMessageId,
        channelUrl = channel.url,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionedUserIds = params.mentionedUserIds,
        pushNotificationDeliveryOption = params.pushNotificationDeliveryOption,
        metaArrays = params.metaArrays,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        replyToChannel = params.replyToChannel,
        isMessageToBePinned = params.isPinnedMessage,
        fileSize = uploadableFileUrlInfos.first().fileSize,
        uploadableFileUrlInfos = uploadableFileUrlInfos,
        pollId = params.pollId
    )
}

/**
 * Works like the user-message fallback but receives a prebuilt request, which it queues under that
 * request's requestId.
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal fun sendFileMessageApiBlocking(
    context: SendbirdContext,
    request: SendFileMessageRequest
): ReceivedFileMessageCommand {
    val response = try {
        context.requestQueue.send(
            request = request,
            key = request.requestId
        ).get() as Response<JsonObject>
    } catch (e: Exception) {
        throw SendbirdException(e)
    }

    return when (response) {
        is Response.Success -> {
            ReceivedFileMessageCommand((response.value).toString(), true)
        }
        is Response.Failure -> {
            throw response.e
        }
    }
}
