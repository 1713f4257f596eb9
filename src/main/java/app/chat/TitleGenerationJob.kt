package app.chat

import app.hosts.AiHost
import chatbot.completion.Message as ChatMessage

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
     * The title is asked for with the system prompt, the user's message, the answer and the title
     * request; results go out through the repository's chat-output and text emitters.
     */
    suspend fun run() = session.sharedChatRepository.processChatTurn(
        chatId = chatId,
        timeStamp = timestamp,
        aiHostMetaData = hostVariant,
        chatPath = modelName,
        firstUserMessage = systemMessage,
        firstAssistantMessage = titleResponse,
        lastUserMessage = userMessage,
        lastAssistantMessage = titleRequest,
        userMessagePath = null,
        onRevised = session::emitChatProcessOutput,
        onChatId = session::emitText,
    )
}
