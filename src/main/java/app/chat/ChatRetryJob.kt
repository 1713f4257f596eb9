/*
 * Hands a user message to the shared repository's handleUserMessage with four ChatMessage values,
 * the message id, timeout, host variant and text, passing null fourth and emitError as callback.
 */
package app.chat

import app.hosts.AiHost.AiHostVariant
import chatbot.completion.Message as ChatMessage

class ChatRetryJob(
    private val timeoutMillis: Long,
    private val viewModel: OpenAiChatRepository,
    private val messageId: String,
    private val text: String,
    private val context: ChatMessage,
    private val request: ChatMessage,
    private val options: ChatMessage,
    private val metadata: ChatMessage,
    private val callback: AiHostVariant
) {

    /**
     * Arguments are positional, so their order must match handleUserMessage's parameter list.
     */
    suspend fun run() =
        viewModel.sharedChatRepository.handleUserMessage(
            context,
            request,
            options,
            null,
            metadata,
            messageId,
            timeoutMillis,
            callback,
            text,
            viewModel::emitError
        )
}
