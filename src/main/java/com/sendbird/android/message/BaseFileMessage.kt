/*
 * Sealed base for messages that carry files, which passes both construction paths unchanged to
 * BaseMessage. One path builds a message from a channel, request id, creation time, sender and
 * sending status. The other path builds it from a JSON object.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.user.Sender

/**
 * Base class of messages that carry files.
 *
 * @see [FileMessage]
 * @see [MultipleFilesMessage]
 */
public sealed class BaseFileMessage : BaseMessage {

    /**
     * Builds from local values. parentMessage defaults to null, so a message without a parent
     * needs no extra argument.
     */
    constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        reqId: String,
        createdAt: Long,
        sender: Sender,
        sendingStatus: SendingStatus,
        parentMessage: BaseMessage? = null
    ) : super(context, channelManager, channel, reqId, createdAt, sender, sendingStatus, parentMessage)

    /**
     * Builds from a JSON object, and parentMessage again defaults to null.
     */
    constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        obj: JsonObject,
        parentMessage: BaseMessage? = null
    ) : super(context, channelManager, obj, parentMessage)
}
