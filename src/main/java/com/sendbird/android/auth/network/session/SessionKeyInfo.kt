/*
 * Pairs a session key with its services and converts to and from a JSON object whose services
 * field is a comma-joined string of service values.
 */
package com.sendbird.android.auth.network.session

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class SessionKeyInfo(val sessionKey: String, val services: List<Service>) {

    fun toJson() = JsonObject().apply {
        addProperty("session_key", sessionKey)
        addProperty("services", services.joinToString(",") { it.value })
    }

    companion object {
        fun fromJson(json: JsonObject): SessionKeyInfo? {
            val sessionKey = json.getStringOrNull("session_key")
            // Tokens for which Service.from returns null are dropped, so a present field can still
            // give an empty list.
            val servicesOrNull = json.getStringOrNull("services")?.split(",")?.mapNotNull { Service.from(it) }

            // A missing session_key or services field makes the result null.
            return if (sessionKey != null && servicesOrNull != null) {
                return SessionKeyInfo(sessionKey, servicesOrNull)
            } else {
                null
            }
        }
    }
}
