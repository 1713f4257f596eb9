/*
 * A file message that carries a list of uploaded files. It is built either from JSON or locally
 * from create params as a pending send. toJson writes the message type, the multiple-files flag,
 * the file list and the params, and the JSON constructor reads the files and params back. As a
 * result, copy round-trips through toJson. Create params are exposed only while the sending status
 * does not report isFromServer.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.addIfNotEmpty
import com.sendbird.android.auth.internal.utils.generateRequestId
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.GsonHolder
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageType
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.user.Sender

/**
 * Represents a message that contains multiple files.
 */
public class MultipleFilesMessage : BaseFileMessage {

    /**
     * The request ID of this message.
     */
    override val requestId: String
        get() = reqId

    /**
     * Filled only by the JSON constructor. files returns a new list built with toList, so callers
     * cannot change this backing list.
     */
    private val _files = mutableListOf<UploadedFileInfo>()

    /**
     * A unique set of information for uploaded files contained in the message.
     */
    public val files: List<UploadedFileInfo>
        get() = _files.toList()

    /**
     * Assigned only in the two constructors: from the "params" JSON or directly from the local
     * params.
     */
    internal var multipleFilesMessageCreateParams: MultipleFilesMessageCreateParams? = null
        private set

    override fun getMessageCreateParams(): MultipleFilesMessageCreateParams? {
        return if (sendingStatus.isFromServer) null else multipleFilesMessageCreateParams
    }

    override fun isResendable(): Boolean {
        return super.isResendable()
    }

    override fun isAutoResendable(): Boolean {
        return super.isAutoResendable()
    }

    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        obj: JsonObject,
    ) : super(context, channelManager, obj, null) {
        // A missing "files" key yields an empty list, and each entry becomes an UploadedFileInfo
        // bound to the context.
        _files.addAll(obj.getAsJsonObjectList("files", emptyList()).map { UploadedFileInfo(context, it) })
        // Gson deserializes the params from the "params" object; when that key is absent the field
        // stays null.
        multipleFilesMessageCreateParams = obj.getJsonObjectOrNull("params")?.let {
            GsonHolder.gson.fromJson(it, MultipleFilesMessageCreateParams::class.java)
        }
    }

    /**
     * Local constructor for a new outgoing message. It generates a fresh request id, stamps the
     * current time, derives the sender from the current user and channel role, and starts as
     * PENDING. _files stays empty for this instance.
     */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: MultipleFilesMessageCreateParams,
    ) : super(
        context, channelManager, channel,
        reqId = generateRequestId(),
        createdAt = System.currentTimeMillis(),
        sender = Sender.toSender(context.currentUser, channel.currentUserRole),
        sendingStatus = SendingStatus.PENDING,
        parentMessage = null
    ) {
        multipleFilesMessageCreateParams = params
    }

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", MessageType.FILE_MESSAGE.value)
        addProperty("is_multiple_files_message", true)
        addIfNotEmpty("files", files.map { it.toJson() })
        addIfNonNull("params", multipleFilesMessageCreateParams?.let { GsonHolder.gson.toJsonTree(it) })
    }

    /**
     * The extras are captured first and then copied into the new instance with putAll after it is
     * rebuilt from toJson.
     */
    override fun copy(): MultipleFilesMessage {
        val extras = _extras
        return MultipleFilesMessage(
            context = context,
            channelManager = channelManager,
            obj = toJson(),
        ).also { it._extras.putAll(extras) }
    }
}
