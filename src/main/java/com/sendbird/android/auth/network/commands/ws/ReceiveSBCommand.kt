/*
 * Base for commands received over the socket: the constructor parses the payload once into json,
 * from which the request id, an optional unread-count wrapper and a payload-level request_id are
 * read. isChannelRequired classifies each command type, and setMissingReqId can copy request_id
 * into req_id, rewriting json, payload and requestId together.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandType

internal abstract class ReceiveSBCommand(
    val commandType: CommandType,
    var payload: String,
    val fromFallbackApi: Boolean = false
) : Command {
    /**
     * A payload that is not valid JSON or not an object leaves json empty, so requestId is null
     * and unreadCountCommand is null.
     */
    val json = try {
        jsonParser.parse(payload).asJsonObject
    } catch (e: Exception) {
        JsonObject()
    }

     var requestId = json.getStringOrNull("req_id")
        private set

    /**
     * Built only when unread_cnt exists, and it holds this same json object, so later edits such
     * as the req_id added by setMissingReqId are visible through it.
     */
    val unreadCountCommand = ReceiveUnreadCountCommand(json).takeIf { json.has("unread_cnt") }

    /**
     * Some events record the request id in the "request_id" key.
     */
    val requestIdInPayload: String
        get() = json.getStringOrDefault("request_id", "")

    open fun isChannelRequired(): Boolean {
        // The when covers every CommandType with no else, so adding a type needs a branch here
        // before it compiles.
        return when (commandType) {
            CommandType.MESG,
            CommandType.FILE,
            CommandType.ADMM,
            CommandType.BRDM,

            CommandType.MEDI,
            CommandType.AEDI,
            CommandType.FEDI,
            CommandType.MRCT,

            CommandType.READ,
            CommandType.DLVR,
            CommandType.SYEV,
            CommandType.DELM,

            CommandType.MTHD,
            CommandType.PEDI,
            CommandType.VOTE -> true
            CommandType.LOGI,
            CommandType.EROR,
            CommandType.ENTR,
            CommandType.EXIT,
            CommandType.MACK,
            CommandType.TPST,
            CommandType.TPEN,
            CommandType.PING,
            CommandType.PONG,
            CommandType.MCNT,
            CommandType.USEV,
            CommandType.EXPR,
            CommandType.UNRD -> false // unread counts
        }
    }

    /**
     * Unifies the request id: when an ack-required command has no 'req_id',
     * the 'request_id' found in the payload is copied into 'req_id'.
     */
    fun setMissingReqId() {
        Logger.dev(
            "command: [$commandType], ackRequired: ${commandType.isAckRequired()}, " +
                    "req_id: $requestId, request_id: $requestIdInPayload"
        )
        if (!requestId.isNullOrEmpty()) {
            return // nothing to do
        }
        // Example: an ack-required type with no req_id and request_id "r1" ends with req_id "r1"
        // in json and payload and requestId "r1"; a non-ack type or empty request_id changes
        // nothing.
        if (commandType.isAckRequired() && requestIdInPayload.isNotEmpty()) {
            json.addProperty("req_id", requestIdInPayload)
            payload = GsonHolder.gson.toJson(json)

            requestId = requestIdInPayload
        }
    }

    override fun toString(): String {
        return "ReceiveSBCommand(commandType=$commandType, payload='$payload', fromFallbackApi=$fromFallbackApi, requestId=$requestId, requestIdInPayload='$requestIdInPayload', unreadCountCommand=$unreadCountCommand)"
    }
}
