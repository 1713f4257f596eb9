package app.chat

import app.hosts.ChatEvent

/**
 * Callback that discards Element2 events, for callers that require a handler.
 */
object EmptyEventCallback : (ChatEvent.Element2) -> Unit {
    override fun invoke(p1: ChatEvent.Element2) {}
}
