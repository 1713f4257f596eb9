/*
 * Reads an EXPR payload's reason code, defaulting to 400309 when the key is missing, plus an
 * expires_in value defaulting to 0.
 */
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.network.commands.CommandType

internal class SessionExpiredCommand(payload: String) : ReceiveSBCommand(CommandType.EXPR, payload) {
    @Suppress("UNUSED")
    private val expiredIn = json.getLongOrDefault("expires_in", 0L)

    val reason = json.getIntOrDefault(
        "reason",
        400309
    )
}
