package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getJsonArrayOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageType
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams

/**
 * MessageFactory is class used for the following purposes.
 *
 *
 *  1. Making a message instance based on a MESG payload from Sendbird platform.
 *  1. Making a pending message instance based one of [UserMessageCreateParams]
 *     [FileMessageCreateParams]
 */
internal class MessageFactory {
    companion object {
        /**
         * Creates a message based on incoming commands from Sendbird server. Message type differs
         * by [MessageType] specified from the incoming data.
         *
         * @param context [SendbirdContext]
         * @param channelManager [ChannelManager]
         * @param obj A message comes from websocket or local db
         * @param channelUrl The channel url associated with this message
         * @param channelType [ChannelType]
         * @return an instance of a message. Currently, [UserMessage], [FileMessage] and
         * [AdminMessage] are accessible by users.
         */
        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            obj: JsonObject,
            channelUrl: String,
            channelType: ChannelType?
        ): BaseMessage? {
            // Mutates the caller's payload so the message constructors can read the channel url
            // and type from it.
            obj.addProperty("channel_url", channelUrl)
            obj.addProperty(
                "channel_type",
                channelType?.value ?: ChannelType.GROUP.value
            )
            // Payloads without a type string are dropped with a log instead of failing.
            val type = obj.getStringOrNull("type") ?: run {
                Logger.dev("createMessage() with unknown message type : $obj")
                return null
            }
            return createMessage(context, channelManager, type, obj)
        }

        /**
         * Creates a message based on incoming commands from Sendbird server. Message type differs
         * by [MessageType] specified from the incoming command.
         *
         * @param context   a [SendbirdContext].
         * @param channelManager [ChannelManager]
         * @param command Commands which is one of the following commands.
         *  1. [SBCommand.MESG]
         *  1. [SBCommand.FILE]
         * @return an instance of a message. Currently, [UserMessage] and [FileMessage] are
         * accessible by users.
         */
        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            command: Command?
        ): BaseMessage? {
            // Only received commands carry message payloads; anything else, including null, yields
            // null.
            if (command !is ReceiveSBCommand) return null
            // The command type's name must match a MessageType string for the message to be built.
            val type = command.commandType.name
            val message = createMessage(context, channelManager, type, command.json)
            // A message taken from a received command is already on the server, so it is marked as
            // succeeded.
            message?.setSendingStatus(SendingStatus.SUCCEEDED)
            return message
        }

        /**
         * Creates a message based on the incoming message type. Message type differs
         * by [MessageType] specified.
         *
         * @param context [SendbirdContext]
         * @param channelManager [ChannelManager]
         * @param messageType A string indicating an instance of a message to be created.
         * If a type name does not match, `null` is returned.
         * @param payload A message comes from websocket or local db
         * @return an instance of a message. Currently, [UserMessage], [FileMessage] and
         * [AdminMessage] are accessible by users.
         */
        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            messageType: String,
            payload: JsonObject
        ): BaseMessage? {
            // Unknown type names are discarded with a log rather than raising an error.
            val messageType1 = MessageType.from(messageType) ?: run {
                Logger.dev("Discard a command: $messageType")
                return null
            }
            return createMessage(context, channelManager, messageType1, payload)
        }

        /**
         * Creates a [BaseMessage] object according to [MessageType] based on data
         * in [JsonObject].
         *
         * @param context [SendbirdContext]
         * @param channelManager [ChannelManager]
         * @param messageType A type of message to be created.
         * @param payload A message comes from websocket or local db
         * @return an instance of a message. Currently, [UserMessage], [FileMessage]
         * and [AdminMessage] are accessible by users.
         */
        private fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            messageType: MessageType,
            payload: JsonObject
        ): BaseMessage = when (messageType) {
            MessageType.USER_MESSAGE -> UserMessage(
                context,
                channelManager,
                payload
            )
            MessageType.FILE_MESSAGE -> {
                val files = payload.getJsonArrayOrNull("files")
                val isMultipleFilesMessage =
                    payload.getBooleanOrDefault("is_multiple_files_message", false)

                // Two or more files, or the explicit flag, make a multiple-files message; && binds
                // tighter than ||, so the flag alone is enough even without a files array. One
                // file and no flag gives a FileMessage.
                if (files != null && files.size() >= 2 || isMultipleFilesMessage) {
                    MultipleFilesMessage(context, channelManager, payload)
                } else {
                    FileMessage(context, channelManager, payload)
                }
            }
            MessageType.ADMIN_MESSAGE -> AdminMessage(
                context,
                channelManager,
                payload
            )
        }

        /**
         * Creates a pending [UserMessage] from [UserMessageCreateParams].
         *
         * @param context The Sendbird context.
         * @param channelManager Manager to handle channel operations.
         * @param channel Specifies the destination channel for the message.
         */
        internal fun UserMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel
        ): UserMessage {
            return UserMessage(context, channelManager, channel, this)
        }

        /**
         * Creates a pending [FileMessage] from [FileMessageCreateParams].
         *
         * @param context The Sendbird context.
         * @param channelManager Manager to handle channel operations.
         * @param channel Specifies the destination channel for the message.
         */
        internal fun FileMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel
        ): FileMessage {
            return FileMessage(context, channelManager, channel, this)
        }

        /**
         * Creates a pending [MultipleFilesMessage] from [MultipleFilesMessageCreateParams].
         *
         * @param context The Sendbird context.
         * @param channelManager Manager to handle channel operations.
         * @param channel Specifies the destination channel for the message.
         */
        internal fun MultipleFilesMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel
        ): MultipleFilesMessage {
            return MultipleFilesMessage(context, channelManager, channel, this)
        }
    }
}
