package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.collection.BaseChannelContext
import com.sendbird.android.collection.BaseMessageContext
import com.sendbird.android.message.BaseMessage

/**
 * Callback contract for a message collection. Message events carry the message context MC, while
 * channel events carry the channel context CC, so one handler can serve collections of any channel
 * type C. onChannelDeleted receives only the URL, since no channel object is passed for it.
 */
public interface BaseMessageCollectionHandler<C, CC, MC> where C : BaseChannel, CC : BaseChannelContext, MC : BaseMessageContext {
    /**
     * Invoked when messages are received.
     *
     * @param context context in current message list
     * @param channel A channel where messages are received.
     * @param messages received messages
     */
    public fun onMessagesAdded(context: MC, channel: C, messages: List<BaseMessage>)

    /**
     * Invoked when messages are updated.
     *
     * @param context context in current message list
     * @param channel A channel where messages are updated.
     * @param messages updated messages
     */
    public fun onMessagesUpdated(context: MC, channel: C, messages: List<BaseMessage>)

    /**
     * Invoked when messages are deleted.
     *
     * @param context context in current message list
     * @param channel A channel where messages are deleted.
     * @param messages deleted messages
     */
    public fun onMessagesDeleted(context: MC, channel: C, messages: List<BaseMessage>)

    /**
     * Invoked when the channel is updated.
     *
     * @param context context in current channel list
     * @param channel updated channel
     */
    public fun onChannelUpdated(context: CC, channel: C)

    /**
     * Invoked when the channel is deleted.
     *
     * @param context context in current channel list
     * @param channelUrl URL of the deleted channel
     */
    public fun onChannelDeleted(context: CC, channelUrl: String)

    /**
     * Invoked when MessageCollection detects huge gap in current message list.
     */
    public fun onHugeGapDetected()
}
