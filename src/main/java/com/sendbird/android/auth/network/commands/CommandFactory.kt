/*
 * Turns a raw WebSocket payload into a received command or null, and names itself by identifier.
 */
package com.sendbird.android.auth.network.commands

import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand

internal interface CommandFactory {
    val identifier: String
    fun parseWebSocketEventCommand(payload: String): ReceiveSBCommand?
}
