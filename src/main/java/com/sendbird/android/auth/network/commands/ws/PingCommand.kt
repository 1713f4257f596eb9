/*
 * Builds the PING send command; its body reports activity as "active": 1 when isActive is true,
 * else 0.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.CommandType

internal class PingCommand(private val isActive: Boolean) : SendSBCommand(CommandType.PING) {
    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("active", if (isActive) 1 else 0)
        }
}
