/*
 * A suspend function that runs one chat turn through the shared repository's processChatTurn,
 * using values captured at construction. Two collectors, both wrapping the same service, receive
 * the turn's output.
 */
package app.chat

import app.hosts.AiHost
import chatbot.completion.Message as ChatMessage
import kotlinx.coroutines.CoroutineScope

class SendMessageAction(
    val timestamp: Long,
    val scope: AiChatService,
    val message: String,
    val sessionId: String,
    val callerTag: String?,
    val firstMessage: ChatMessage,
    val secondMessage: ChatMessage,
    val thirdMessage: ChatMessage,
    val fourthMessage: ChatMessage,
    val host: AiHost,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The arguments follow processChatTurn's parameter order, not the constructor's, so any
     * reordering must match the repository signature. The scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // header revisions and finished chat ids are forwarded to the repository's event stream
        scope.sharedChatRepository.processChatTurn(message, timestamp, host, sessionId,
            firstMessage, secondMessage, thirdMessage, fourthMessage, callerTag,
            SendMessageCollector(scope), SendMessageTextCollector(scope))
    }
}
