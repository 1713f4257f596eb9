/*
 * Wraps a template list JSON object, re-serialized to text on each jsonPayload read.
 */
package com.sendbird.android.channel

import com.google.gson.JsonObject

class NotificationTemplateList(private val obj: JsonObject) {
    val jsonPayload: String
        get() = obj.toString()

    override fun toString(): String {
        return "NotificationTemplateList(jsonPayload='$jsonPayload')"
    }
}
