package app.chat

import app.db.ChatRecord
import app.hosts.AiHost
import app.hosts.ChatContext
import app.hosts.ChatEvent
import app.hosts.ChatHeader
import app.hosts.ChatId

/**
 * Holds one user message and its context, so the send can be run later by invoke.
 */
class StreamRequestLambda(
    private val service: AiChatService,
    private val record: ChatRecord,
    private val message: String,
    private val modelId: String,
    private val imageFilePath: String,
    private val settings: ChatContext,
    private val timestamp: Long,
    private val host: AiHost,
) {
    /**
     * Delegates to the shared repository; failures reach observers only through ErrorEmitter.
     */
    suspend operator fun invoke() = service.sharedChatRepository.sendUserMessage(
        record = record,
        message = message,
        modelId = modelId,
        imageFilePath = imageFilePath,
        chatContext = settings,
        timestamp = timestamp,
        host = host,
        errorEmitter = ErrorEmitter(service)
    )

    private class ErrorEmitter(
        private val service: AiChatService
    ) : suspend (ChatId, ChatHeader) -> Unit {
        // Turns a failure callback into a Failed event on the service's events flow. emit suspends
        // when the 50-event buffer is full.
        override suspend operator fun invoke(chatId: ChatId, settings: ChatHeader) {
            service.events.emit(ChatEvent.Failed(chatId.value, settings))
        }
    }
}
