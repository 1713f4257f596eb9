/*
 * Turns one raw WebSocket text frame into a typed received command. The first four characters
 * select the command kind, and the rest is passed as the body to that command's constructor. Some
 * kinds also receive the SendbirdContext held by the factory. READ frames become either an
 * acknowledgement or an event, depending on whether the body mentions req_id. Unknown prefixes and
 * any exception thrown while building a command both yield null after logging, so callers get
 * either a command or nothing.
 */
package com.sendbird.android.internal.command

import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.ws.ChannelEventCommand
import com.sendbird.android.internal.network.commands.ws.DeliveryEventCommand
import com.sendbird.android.internal.network.commands.ws.MemberCountCommand
import com.sendbird.android.internal.network.commands.ws.PollUpdateEventCommand
import com.sendbird.android.internal.network.commands.ws.PollVoteEventCommand
import com.sendbird.android.internal.network.commands.ws.ReactionCommand
import com.sendbird.android.internal.network.commands.ws.ReadAckCommand
import com.sendbird.android.internal.network.commands.ws.ReadEventCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedAdminFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedAdminMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedBroadcastMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedDeleteMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedEnterCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedExitCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedThreadInfoCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUpdateFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUpdateUserMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUserMessageCommand

internal open class ChatCommandFactory(
    private val context: SendbirdContext
) : CommandFactory {
    override val identifier: String = "chat_command_factory_id"

    override fun parseWebSocketEventCommand(payload: String): ReceiveSBCommand? = with(payload) {
        // take(4) never throws: a payload shorter than four characters becomes the whole prefix,
        // for example "MES", which matches no case and is discarded.
        val commandType = take(4)
        // drop keeps everything after the prefix; for "MESG{...}" of length 20 the body is the
        // last 16 characters, and a shorter payload gives an empty body.
        val body = drop(4)

        try {
            when (commandType) {
                // A READ body containing the quoted key req_id becomes a ReadAckCommand, built
                // without context; any other READ body becomes a ReadEventCommand, which also
                // receives the context.
                CommandType.READ.name -> if (body.hasRequestId()) ReadAckCommand(body)
                    else ReadEventCommand(context, body)
                CommandType.SYEV.name -> ChannelEventCommand(context, body)
                CommandType.DLVR.name -> DeliveryEventCommand(body)
                CommandType.MESG.name -> ReceivedUserMessageCommand(body)
                CommandType.FILE.name -> ReceivedFileMessageCommand(body)
                CommandType.BRDM.name -> ReceivedBroadcastMessageCommand(body)
                CommandType.ADMM.name -> ReceivedAdminMessageCommand(body)
                CommandType.MEDI.name -> ReceivedUpdateUserMessageCommand(body)
                CommandType.FEDI.name -> ReceivedUpdateFileMessageCommand(body)
                CommandType.AEDI.name -> ReceivedAdminFileMessageCommand(body)
                CommandType.MRCT.name -> ReactionCommand(context, body)
                CommandType.DELM.name -> ReceivedDeleteMessageCommand(body)
                CommandType.MTHD.name -> ReceivedThreadInfoCommand(context, body)
                CommandType.ENTR.name -> ReceivedEnterCommand(body)
                CommandType.EXIT.name -> ReceivedExitCommand(body)
                CommandType.MCNT.name -> MemberCountCommand(body)
                CommandType.PEDI.name -> PollUpdateEventCommand(body)
                CommandType.VOTE.name -> PollVoteEventCommand(body)

                else -> {
                    // return@with leaves the whole with block with null; only the prefix is logged
                    // at debug level, while the full payload is logged at dev level.
                    return@with null.also {
                        Logger.d("Discard a command: $commandType")
                        Logger.dev("Discard a command: $payload")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from a command constructor, such as one caused by a malformed body, is
            // logged and swallowed, so the caller just gets null.
            Logger.d(e)
            null
        }
    }
}

/**
 * This is a plain substring test on the quoted key, so a body like {"req_id":"1"} matches, while
 * req_id written without quotes does not.
 */
private fun String.hasRequestId(): Boolean = contains("\"req_id\"")
