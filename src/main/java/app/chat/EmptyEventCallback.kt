package app.chat

import app.hosts.ChatEvent

/**
 * Callback that discards Element events, for callers that require a handler.
 */
object EmptyEventCallback : (ChatEvent.Element?) -> Unit {
    override fun invoke(p1: ChatEvent.Element?) {}
}
