/*
 * Turns a LOGI payload into either Succeeded, which exposes user, session key and connection
 * config from a LoginInfo built from the parsed json, or Failed, which carries a
 * SendbirdException. parse checks in order: a server error flag, a missing user_id, then any
 * exception while building LoginInfo.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal sealed class LogiEventCommand(payload: String) : ReceiveSBCommand(CommandType.LOGI, payload) {
    class Succeeded(context: SendbirdAuthContext, payload: String) : LogiEventCommand(payload) {
        /**
         * Built in the constructor, so a bad payload throws here; parse catches that and returns
         * Failed. The getters below read from it on each access.
         */
        val loginInfo = LoginInfo(context, json)

        val user: AuthUser
            get() = loginInfo.user

        val sessionKey: String?
            get() = loginInfo.sessionKey

        val connectionConfig: ConnectionConfig
            get() = loginInfo.connectionConfig
    }

    class Failed(val exception: SendbirdException, payload: String) : LogiEventCommand(payload)

    companion object {
        internal fun parse(context: SendbirdAuthContext, payload: String): LogiEventCommand {
            // Unparseable input becomes an empty object, which has no error flag and no user_id,
            // so it ends as the user_id failure.
            val json = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }
            Logger.devt(PredefinedTag.CONNECTION, "LOGI RECEIVED: ")
            // Example: {"error":true} alone gives a SendbirdException with message "" and code 0.
            if (json.getBooleanOrDefault("error", false)) {
                return Failed(
                    SendbirdException(
                        json.getStringOrDefault("message", ""),
                        json.getIntOrDefault("code", 0)
                    ),
                    payload
                )
            }
            if (!json.has("user_id")) {
                Logger.devt(PredefinedTag.CONNECTION, "No user_id in the LOGI response")
                return Failed(SendbirdException("No user_id in the LOGI response"), payload)
            }
            // The payload is parsed again here by the ReceiveSBCommand constructor.
            return try {
                Succeeded(context, payload)
            } catch (e: Exception) {
                Failed(SendbirdException(e), payload)
            }
        }
    }
}
