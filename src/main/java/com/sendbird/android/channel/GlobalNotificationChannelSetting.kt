/*
 * Wraps a settings JSON object; jsonPayload re-serializes it on every read rather than caching it.
 */
package com.sendbird.android.channel

import com.google.gson.JsonObject

class GlobalNotificationChannelSetting(private val obj: JsonObject) {
    val jsonPayload: String
        get() = obj.toString()

    override fun toString(): String {
        return "GlobalNotificationChannelSetting(jsonPayload='$jsonPayload')"
    }
}
