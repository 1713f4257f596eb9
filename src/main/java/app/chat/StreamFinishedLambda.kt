/*
 * Saves a finished exchange (query, optional image path and response) through the shared
 * repository, and passes FinishedEmitter as the callback that announces the chat as Finished on
 * the service's events.
 */
package app.chat

import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatId
import chat.db.ChatRecord

class StreamFinishedLambda(
    private val service: AiChatService,
    private val chatRecord: ChatRecord,
    private val query: String,
    private val imagePath: String?,
    private val response: String,
    private val chatSettings: ChatContext
) {
    suspend operator fun invoke() =
        service.sharedChatRepository.saveExchange(
            chatRecord,
            query,
            imagePath,
            response,
            chatSettings,
            FinishedEmitter(service)
        )

    /**
     * Each call emits one Finished event for the chat id it receives.
     */
    private class FinishedEmitter(private val service: AiChatService) : suspend (ChatId) -> Unit {
        override suspend operator fun invoke(chatId: ChatId) {
            service.events.emit(ChatEvent.Finished(chatId))
        }
    }
}
