/*
 * Builds the LOGI send command with token and expiring_session (1 or 0) in its body, sets
 * cancelOnSocketDisconnection, and as LOGI needs no session key.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.CommandType

internal class LogiCommand(
    private val token: String,
    private val expiringSession: Boolean
) : SendSBCommand(CommandType.LOGI) {

    override val cancelOnSocketDisconnection: Boolean
        get() = true
    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("token", token)
            addProperty("expiring_session", if (expiringSession) 1 else 0)
        }
}
