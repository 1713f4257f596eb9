/*
 * Parses incoming WebSocket payloads by their four-character command code. Only LOGI, EXPR, EROR
 * and USEV become commands. Every other code is logged and discarded.
 */
package com.sendbird.android.auth.network.commands

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.ws.ErrorCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.commands.ws.UserEventCommand

internal class CommandFactoryImpl(private val context: SendbirdAuthContext) : CommandFactory {
    override val identifier: String
        get() = "auth_command_factory_id"

    override fun parseWebSocketEventCommand(payload: String): ReceiveSBCommand? {
        // The first four characters are matched against CommandType names, and the rest is the
        // command data. For "EXPR{...}", cmd is "EXPR" and data is "{...}". A payload shorter than
        // four characters becomes cmd with empty data and falls to the else branch.
        val cmd = payload.take(4)
        val data = payload.drop(4)
        var command: ReceiveSBCommand? = null

        try {
            when (cmd) {
                CommandType.LOGI.name -> {
                    command = LogiEventCommand.parse(context, data)
                }
                CommandType.EXPR.name -> {
                    command = SessionExpiredCommand(data)
                }
                CommandType.EROR.name -> {
                    command = ErrorCommand(data)
                }
                CommandType.USEV.name -> {
                    command = UserEventCommand(context, data)
                }
                else -> {
                    Logger.d("Discard a command: $cmd")
                    Logger.dev("Discard a command: $payload")
                }
            }
        } catch (e: Exception) {
            // A failure while building a command is logged and null is returned, so callers see
            // malformed and unknown payloads alike as null.
            Logger.d(e)
        }

        return command
    }
}
