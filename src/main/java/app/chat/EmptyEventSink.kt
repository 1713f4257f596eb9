package app.chat

import app.hosts.ChatEvent

/**
 * Sink that drops Element2 events without acting on them.
 */
object EmptyEventSink : (ChatEvent.Element2) -> Unit {
    override fun invoke(p1: ChatEvent.Element2) {}
}
