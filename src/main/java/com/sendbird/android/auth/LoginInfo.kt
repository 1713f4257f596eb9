/*
 * Parses a login response JSON into typed values: the user, session keys, connection and stat
 * settings, app info, enabled services and the last device-token deletion time. Every value is
 * read once at construction, so each LoginInfo is a fixed snapshot of one response. Equality and
 * hashing use only the context and the raw JSON, not the parsed values.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrDefault
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.user.AuthUser

internal class LoginInfo(
    private val context: SendbirdAuthContext,
    val json: JsonObject,
) {
    val user: AuthUser = AuthUser(context, json)

    val sessionKey = json.getStringOrNull("key")

    val eKey = json.getStringOrNull("ekey")

    val newKey = json.getStringOrNull("new_key")

    val connectionConfig = ConnectionConfig(json)

    val appInfo = AuthAppInfo(json)

    /**
     * Names for which Service.from returns null are dropped, and a missing list yields no
     * services.
     */
    val services = json.getAsStringList("services", emptyList()).mapNotNull { Service.from(it) }

    /**
     * Each log_publish_config entry becomes a StatConfig keyed by its name; a value that doesn't
     * convert falls back to an empty JsonObject, and a missing config gives an empty map.
     */
    val statConfigs = json.getJsonObjectOrNull("log_publish_config")
        ?.entrySet()
        ?.associate {
            val key = it.key
            val value = it.value.toJsonObjectOrDefault(JsonObject())
            key to StatConfig(value)
        }
        ?: emptyMap()

    /**
     * Is 0 when the key is absent.
     */
    val deviceTokenLastDeletedAt = json.getLongOrDefault("device_token_last_deleted_at", 0L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginInfo) return false

        if (context != other.context) return false
        if (json != other.json) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + json.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginInfo(context=$context, json=$json)"
    }
}
