/*
 * A suspend function that passes a stored user turn to the shared repository's handleUserMessage.
 * The turn is four messages, a nullable text, a session, a timestamp, a host and a tag.
 */
package app.chat

import app.hosts.AiHost
import chatbot.completion.Message as ChatMessage
import kotlinx.coroutines.CoroutineScope

class RetrySendAction(
    val timestamp: Long,
    val scope: AiChatService,
    val message: String?,
    val sessionId: String,
    val callerTag: String,
    val firstMessage: ChatMessage,
    val secondMessage: ChatMessage,
    val thirdMessage: ChatMessage,
    val fourthMessage: ChatMessage,
    val host: AiHost,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is unused, so the call runs in the coroutine that invokes this
     * action.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // failures are reported back through the repository's error emitter
        scope.sharedChatRepository.handleUserMessage(firstMessage, secondMessage, thirdMessage,
            message, fourthMessage, sessionId, timestamp, host, callerTag, scope::emitError)
    }
}
