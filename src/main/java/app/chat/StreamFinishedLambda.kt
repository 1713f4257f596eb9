package app.chat

import app.db.ChatRecord
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatId

/**
 * Holds one finished exchange so it can be saved later by invoke.
 */
class StreamFinishedLambda(
    private val service: AiChatService,
    private val record: ChatRecord,
    private val message: String,
    private val modelId: String,
    private val imageFilePath: String,
    private val settings: ChatContext
) {
    suspend operator fun invoke() =
        service.sharedChatRepository.saveExchange(
            record,
            message,
            modelId,
            imageFilePath,
            settings,
            FinishedEmitter(service)
        )

    /**
     * Reports the saved chat as a Finished event carrying its id. emit suspends when the buffer is
     * full, which delays the caller.
     */
    private class FinishedEmitter(private val service: AiChatService) : suspend (ChatId) -> Unit {
        override suspend operator fun invoke(chatId: ChatId) {
            service.events.emit(ChatEvent.Finished(chatId.value))
        }
    }
}
