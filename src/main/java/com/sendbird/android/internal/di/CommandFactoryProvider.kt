package com.sendbird.android.internal.di

import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.internal.main.SendbirdContext

/**
 * This provider returns a [CommandFactory] instance.
 * [CommandFactory] is used when the SDK parses incoming events from the Sendbird server.
 * If you're handling a new event type, you may need to provide a custom [CommandFactory] instance.
 * **This is an advanced feature. Use it cautiously.**
 */
internal fun interface CommandFactoryProvider {
    /**
     * @param context [SendbirdContext] instance.
     */
    fun provide(context: SendbirdContext): CommandFactory
}
