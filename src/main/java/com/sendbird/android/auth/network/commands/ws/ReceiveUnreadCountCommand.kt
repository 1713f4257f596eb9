/*
 * Wraps the JSON of a received command carrying an unread_cnt key; ReceiveSBCommand builds one
 * sharing its json object.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.Command

internal class ReceiveUnreadCountCommand(val json: JsonObject) : Command {
    override fun toString(): String {
        return "ReceiveUnreadCountCommand(json=$json)"
    }
}
