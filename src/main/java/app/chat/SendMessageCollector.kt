/*
 * Forwards each header revision unchanged into the service's shared event stream.
 */
package app.chat

import app.hosts.ChatEvent

class SendMessageCollector(
    val consumer: AiChatService,
) : suspend (ChatEvent.HeaderRevision) -> Unit {
    override suspend fun invoke(revision: ChatEvent.HeaderRevision) = consumer.events.emit(revision)
}
