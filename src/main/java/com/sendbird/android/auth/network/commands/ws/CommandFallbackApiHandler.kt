/*
 * Lambda-friendly interface whose one method yields a ReceiveSBCommand or throws
 * SendbirdException.
 */
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.exception.SendbirdException

internal fun interface CommandFallbackApiHandler {
    @Throws(SendbirdException::class)
    fun runFallbackApi(): ReceiveSBCommand
}
