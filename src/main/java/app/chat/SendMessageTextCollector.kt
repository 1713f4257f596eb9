package app.chat

import app.hosts.ChatEvent
import app.hosts.ChatId

class SendMessageTextCollector(
    val channel: AiChatService,
) : suspend (ChatId) -> Unit {
    /**
     * Wraps the finished chat id in a Finished event before emitting it to the shared
     * stream.
     */
    override suspend fun invoke(chatId: ChatId) = channel.events.emit(ChatEvent.Finished(chatId))
}
