package app.chat

import app.hosts.AiHost
import chatbot.completion.ChatMessage

/**
 * Carries everything needed to record a new thread's first turn and ask for its title.
 */
internal class TitleGenerationJob(
    private val timestamp: Long,
    private val session: OpenAiChatRepository,
    private val chatId: String,
    private val modelName: String,
    private val systemMessage: ChatMessage,
    private val titleResponse: ChatMessage,
    private val userMessage: ChatMessage,
    private val titleRequest: ChatMessage,
    private val hostVariant: AiHost.AiHostVariant,
) {
    /**
     * No scheduler is passed; results go out through the repository's chat-output and text
     * emitters.
     */
    suspend fun run() = session.sharedChatRepository.processChatTurn(
        chatId = chatId,
        timestamp = timestamp,
        hostVariant = hostVariant,
        modelName = modelName,
        systemMessage = systemMessage,
        titleResponse = titleResponse,
        userMessage = userMessage,
        titleRequest = titleRequest,
        scheduler = null,
        sink = session::emitChatProcessOutput,
        messageSink = session::emitText,
    )
}
