/*
 * Base for commands sent over the socket: subclasses supply body, and encode writes the type name
 * followed directly by the payload JSON and a newline. The payload is rebuilt on each access with
 * req_id added, and that id is fixed at construction.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.generateRequestId
import com.sendbird.android.auth.internal.utils.toJson
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandType

internal abstract class SendSBCommand(
    val commandType: CommandType,
    requestId: String? = null
) : Command {
    open val cancelOnSocketDisconnection: Boolean = false

    fun encode(): String {
        return "${commandType.name}${payload}\n"
    }

    val isSessionKeyRequired = commandType != CommandType.LOGI

    /**
     * requestId: Always generate a new request id, if the current command did not have one.
     */
    val requestId = requestId ?: if (commandType.isAckRequired() || commandType == CommandType.EROR) {
        generateRequestId()
    } else {
        ""
    }

    fun hasRequestId(): Boolean {
        return requestId.isNotEmpty()
    }

    abstract val body: JsonObject

    @Suppress("MemberVisibilityCanBePrivate")
    val payload: String
        get() {
            // Adds req_id to whatever body returns; the shown subclasses build a new JsonObject
            // per access, so nothing accumulates.
            val body = body
            body.addProperty("req_id", requestId)
            return body.toJson()
        }

    override fun toString(): String {
        return "SendSBCommand(commandType=$commandType, body=$body, cancelOnSocketDisconnection=$cancelOnSocketDisconnection, isSessionKeyRequired=$isSessionKeyRequired, requestId='$requestId', payload='$payload')"
    }

    private val fallbackApiHandler: CommandFallbackApiHandler? = null
    open fun getFallbackApiHandler(): CommandFallbackApiHandler? {
        return fallbackApiHandler
    }
}
