// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a message carrying one file; the file stays where it is and is named by its url.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.user.Sender

public class FileMessage : BaseFileMessage {
    public var url: String = ""
        internal set
    public var name: String = ""
        internal set
    public var type: String = ""
        internal set
    public var size: Int = 0
        internal set
    internal var fileMessageCreateParams: FileMessageCreateParams? = null

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj) {
        val file = obj.getAsJsonObject("file") ?: obj
        fun str(key: String) = file.get(key)?.takeUnless { it.isJsonNull }?.asString
        url = str("url") ?: ""
        name = str("name") ?: ""
        type = str("type") ?: ""
        size = file.get("size")?.takeUnless { it.isJsonNull }?.asInt ?: 0
    }

    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: FileMessageCreateParams,
    ) : super(
        context, channelManager, channel,
        reqId = java.util.UUID.randomUUID().toString(),
        createdAt = System.currentTimeMillis(),
        sender = Sender.toSender(context.currentUser, channel.currentUserRole),
        sendingStatus = SendingStatus.PENDING,
        parentMessage = null,
    ) {
        fileMessageCreateParams = params
        val file = params.file
        // With no fileUrl, the url is the local file's URI and nothing is uploaded; in the public
        // SDK, a file given as a File is uploaded first and the message takes the url the server
        // returns.
        url = params.fileUrl ?: file?.toURI()?.toString() ?: ""
        name = params.fileName ?: file?.name ?: ""
        type = params.mimeType ?: ""
        size = params.fileSize ?: file?.length()?.toInt() ?: 0
        customType = params.customType ?: ""
        data = params.data ?: ""
    }

    override fun getMessageCreateParams(): FileMessageCreateParams? =
        if (sendingStatus.isFromServer) null else fileMessageCreateParams

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", "FILE")
        add("file", JsonObject().apply {
            addProperty("url", url)
            addProperty("name", name)
            addProperty("type", type)
            addProperty("size", size)
        })
    }

    override fun copy(): FileMessage = FileMessage(context, channelManager, toJson()).also {
        it.fileMessageCreateParams = fileMessageCreateParams
        it._extras.putAll(_extras)
    }
}
