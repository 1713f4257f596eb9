/*
 * Sends file messages for each channel strictly in the order they were enqueued, one at a time.
 * Callers enqueue an Item per message, and an item is sent only once its command is set, so a head
 * item still waiting for its upload holds back every item behind it. sendFileMessageWithOrder
 * takes the head under the queue's lock and sends its command through the channel manager's
 * request queue. On completion it runs the item's handler, clears the channel's sending flag and
 * calls itself again for the next item. A successful response becomes a file message that also
 * refreshes the cached user, member, last message and channel before the handler sees it.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.auth.network.commands.ws.CommandFallbackApiHandler
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.ws.ReceivedNewMessageCommand
import com.sendbird.android.internal.network.commands.ws.SendFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.sendFileMessageApiBlocking
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.SendingStatus

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap

/**
 * Holds one queue and one sending flag per channel, keyed by the channel object itself.
 */
internal class FileMessageCommandQueue(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
) {
    /**
     * One pending send. The command stays null until the message is ready to go, and the handler
     * receives the result plus whether it came from the fallback API.
     */
    internal class Item<T : BaseFileMessage>(
        val sendFileMessageData: FileMessageBaseData<T>,
        val useFallbackApi: Boolean,
        var command: SendFileMessageCommand?,
        val handler: (Either<BaseFileMessage, SendbirdException>, Boolean) -> Unit
    ) {
        override fun toString(): String {
            return "Item(requestId=${sendFileMessageData.pendingMessage.requestId}, useFallbackApi=$useFallbackApi, command=$command)"
        }

        /**
         * Compares all four fields, so remove only drops an item whose data, flag, current command
         * and handler all equal the stored one's.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item<*>) return false

            if (sendFileMessageData != other.sendFileMessageData) return false
            if (useFallbackApi != other.useFallbackApi) return false
            if (command != other.command) return false
            if (handler != other.handler) return false

            return true
        }

        /**
         * Mixes the same four fields with the usual factor 31. Because command is mutable, the
         * hash changes once the command is assigned, and a copy made before that no longer
         * matches.
         */
        override fun hashCode(): Int {
            var result = sendFileMessageData.hashCode()
            result = 31 * result + (if (useFallbackApi) 1 else 0)
            result = 31 * result + (command?.hashCode() ?: 0)
            result = 31 * result + handler.hashCode()
            return result
        }
    }

    /**
     * FIFO of items per channel. Each queue object is also the lock used around add, peek and
     * remove.
     */
    private val sendingFileMessagesMap: ConcurrentMap<BaseChannel, ConcurrentLinkedQueue<Item<*>>> =
        ConcurrentHashMap()
    /**
     * True while a channel has a send in flight; sendFileMessageWithOrder checks it so that only
     * one item per channel is outstanding.
     */
    internal val isSendingFileMessageMap: ConcurrentMap<BaseChannel, Boolean> = ConcurrentHashMap()

    /**
     * Adds the item at the tail, then tries to start sending. If a send is already running, the
     * item waits until that send finishes and the chain reaches it.
     */
    internal fun enqueue(channel: BaseChannel, item: Item<*>) {
        Logger.dev("enqueue(channelUrl: ${channel.url}, item: $item)")
        val queue = sendingFileMessagesMap.getOrPut(channel) {
            ConcurrentLinkedQueue()
        }
        synchronized(queue) {
            queue.add(item)
        }
        sendFileMessageWithOrder(channel)
    }

    /**
     * Drops the item if an equal one is queued and does nothing when the channel has no queue. It
     * neither touches the sending flag nor starts the next send.
     */
    internal fun remove(channel: BaseChannel, item: Item<*>) {
        Logger.dev("remove(channelUrl: ${channel.url}, item: $item)")
        sendingFileMessagesMap[channel]?.let { queue -> synchronized(queue) { queue.remove(item) } }
    }

    /**
     * Locks this whole object, so checking and setting the flag cannot interleave between callers,
     * even for different channels. A callback that re-enters on the same thread can take the lock
     * again.
     */
    @Synchronized
    internal fun sendFileMessageWithOrder(channel: BaseChannel) {
        // The send already in flight calls back here when it is done, so returning now does not
        // lose a newly added item.
        if (isSendingFileMessageMap[channel] == true) {
            Logger.dev("sendFileMessageWithOrder: return early because it's already sending")
            return
        }
        isSendingFileMessageMap[channel] = true
        val queue = sendingFileMessagesMap[channel] ?: run {
            Logger.dev("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist")
            return
        }
        val first = synchronized(queue) {
            val first = queue.peek()
            Logger.dev("sendFileMessageWithOrder: peeked: $first, " + first?.let { "reqId=${it.sendFileMessageData.pendingMessage.requestId}, Ready=${it.command != null}" })
            // Example: with a queue of A without a command followed by B with one, the peek sees
            // A, clears the flag and returns. B stays queued until a later call finds A ready,
            // which keeps the order.
            if (first?.command == null) {
                Logger.dev("sendFileMessageWithOrder: command is null. waiting for upload to complete. $first")
                isSendingFileMessageMap[channel] = false
                return
            }
            // The item is removed before sending, so a later call cannot pick the same item again.
            queue.remove(first)
            first
        }
        first.command?.let {
            sendFileMessage(channel, it, first) { result, fromFallbackApi ->
                Logger.dev("sendFileMessageWithOrder: onSent $result, fromApi=$fromFallbackApi")
                first.handler(result, fromFallbackApi)
                // The flag is cleared before recursing; otherwise the recursive call would see
                // true and stop the chain.
                isSendingFileMessageMap[channel] = false
                sendFileMessageWithOrder(channel)
            }
        }
    }

    private fun sendFileMessage(
        channel: BaseChannel,
        command: SendFileMessageCommand,
        item: Item<*>,
        onFinished: (result: Either<BaseFileMessage, SendbirdException>, fromFallbackApi: Boolean) -> Unit
    ) {
        // With useFallbackApi, this attaches a handler that rebuilds the command as a blocking API
        // request, using the channel type and the current user id. Otherwise any earlier handler
        // on the command is cleared.
        command.fallbackApiHandler = if (item.useFallbackApi) {
            val isOpenChannel = item.sendFileMessageData.channel.isOpenChannel
            CommandFallbackApiHandler {
                sendFileMessageApiBlocking(
                    context,
                    command.toSendFileMessageRequest(
                        isOpenChannel,
                        context.currentUserId
                    )
                )
            }
        } else {
            null
        }
        // A success must carry a ReceivedNewMessageCommand. Anything else ends as a malformed-data
        // failure, which is reported with fromFallbackApi false.
        channelManager.requestQueue.send(true, command, object : ResponseHandler<ReceiveSBCommand> {
            override fun onResult(result: Response<ReceiveSBCommand>) {
                if (result is Response.Success) {
                    val receivedCommand = result.value as? ReceivedNewMessageCommand
                    if (receivedCommand == null) {
                        val e = SendbirdMalformedDataException("Failed to parse response in sendMessage(). sendCommand=${command.payload}, received=${result.value}")
                        Logger.w(e.message.orEmpty())
                        // The chain only logs and invokes onFinished, then leaves onResult so that
                        // the success path below is skipped.
                        return@onResult (Response.Failure(e)).also {
                            Logger.dev("send command result: $it, fromFallbackApi: false")
                        }.let {
                            onFinished.invoke(Either.Right(it.e), false)
                        }
                    }
                    try {
                        Logger.dev("handleNewMessageSent(command: $receivedCommand, channel: ${channel.summarizedToString()})")
                        // The factory result must be a BaseFileMessage. Otherwise the exception is
                        // thrown into the catch below, which reports it to onFinished.
                        val sentMessage = MessageFactory.createMessage(
                            channelManager.context,
                            channelManager,
                            receivedCommand
                        ) as? BaseFileMessage ?: run {
                            val e = SendbirdMalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${receivedCommand.payload}]")
                            Logger.w(e.message.orEmpty())
                            throw e
                        }
                        val currentUser = channelManager.context.currentUser
                        // When the message is the current user's own, its sender data refreshes
                        // the cached current user.
                        if (BaseMessage.belongsTo(sentMessage, currentUser)) {
                            val sentSender = sentMessage._sender
                            if (sentSender != null) {
                                currentUser?.updateProperties(sentSender)
                            }
                        }
                        // Only group and feed channels update member data, the last message and
                        // the cache. Other channel types go straight to the success result.
                        if (channel is GroupChannel || channel is FeedChannel) {
                            val channelChanged = eitherGroupOrFeed(channel) { groupChannel ->
                                val sender = sentMessage._sender
                                val member = groupChannel.getMember(sender?.userId)
                                if (sender != null && member != null) {
                                    member.updateProperties(sender)
                                }
                                // Exclusive channels set the last message only if
                                // canUpdateLastMessageTo allows it; other channels always try.
                                var shouldUpdateLastMessage = true
                                if (groupChannel.isExclusive) {
                                    val canUpdateLastMessage =
                                        groupChannel.canUpdateLastMessageTo(sentMessage)
                                    if (!canUpdateLastMessage) {
                                        shouldUpdateLastMessage = false
                                    }
                                }
                                // The if/else yields whether the last message changed. That
                                // boolean drives upsertChannel and is also the lambda's result, so
                                // channelChanged is true only when it changed. The message is
                                // upserted into the cache, and listeners are notified, in both
                                // cases.
                                if (shouldUpdateLastMessage) {
                                    groupChannel.setLastMessageByCreatedAt(sentMessage)
                                } else {
                                    false
                                }.also { shouldUpdateChannel ->
                                    if (shouldUpdateChannel) {
                                        channelManager.upsertChannel(channel)
                                    }
                                    channelManager.channelCacheManager.upsertMessagesAndNotify(
                                        channel,
                                        listOf(sentMessage)
                                    )
                                }
                            }
                            // Listeners get onChannelChanged only when the last message moved.
                            if (channelChanged == true) {
                                channelManager.broadcast { handler ->
                                    handler.onChannelChanged(channel)
                                }
                            }
                        }
                        val response = Response.Success(sentMessage)
                        return@onResult response.also {
                            Logger.dev("send command result: $it, fromFallbackApi: ${(result.value as? ReceiveSBCommand)?.fromFallbackApi}")
                        }.let {
                            // The status is marked SUCCEEDED just before the handler runs.
                            // fromFallbackApi comes from the received command and defaults to
                            // false when it is missing.
                            it.value.sendingStatus = SendingStatus.SUCCEEDED
                            onFinished.invoke(Either.Left(it.value), (result.value as? ReceiveSBCommand)?.fromFallbackApi ?: false)
                        }
                    } catch (ex: SendbirdException) {
                        return@onResult Response.Failure(ex).also {
                            Logger.dev("send command result: $it, fromFallbackApi: ${(result.value as? ReceiveSBCommand)?.fromFallbackApi}")
                        }.let {
                            onFinished.invoke(Either.Right(it.e), (result.value as? ReceiveSBCommand)?.fromFallbackApi ?: false)
                        }
                    }
                } else if (result is Response.Failure) {
                    // A failed send hands its exception to onFinished, with fromFallbackApi
                    // defaulting to false when the response leaves it null.
                    val errorResponse = result
                    val e = errorResponse.e
                    Logger.dev("send command result: $result, fromFallbackApi: ${(errorResponse.fromFallbackApi)}")
                    run {
                        (errorResponse as? Response.Success)?.let {
                            val message = it.value as BaseFileMessage
                            message.sendingStatus = SendingStatus.SUCCEEDED
                            onFinished.invoke(Either.Left(message), errorResponse.fromFallbackApi ?: false)
                        } ?: run {
                            (errorResponse as? Response.Failure)?.let {
                                onFinished.invoke(Either.Right(e), (errorResponse).fromFallbackApi ?: false)
                            }
                        }
                    }
                }
            }
        })
    }
}
