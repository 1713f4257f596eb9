package app.chat

import app.hosts.ChatEvent

/**
 * Sink that drops Element events without acting on them.
 */
object EmptyEventSink : (ChatEvent.Element?) -> Unit {
    override fun invoke(p1: ChatEvent.Element?) {}
}
