/*
 * Contract for a websocket client whose connection events go to WebSocketClientEventListener
 * subscribers through Publisher; send and connect may throw SendbirdException.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdException
import kotlin.Pair

internal interface WebSocketClient : Publisher<WebSocketClientEventListener> {

    enum class State {
        IDLE, CLOSED, CONNECTING, CONNECTED
    }

    fun startPinger()

    @Throws(SendbirdException::class)
    fun send(command: SendSBCommand)

    @Throws(SendbirdException::class)
    fun connect(
        tokenOrKey: Either<Pair<String, String>, String>,
        wsHostUrl: String
    ): String

    fun disconnect()
}
