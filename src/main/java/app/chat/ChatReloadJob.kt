package app.chat

import app.hosts.AiHost
import app.hosts.ChatContext
import chat.db.ChatRecord
import java.lang.StringBuilder

class ChatReloadJob(
    private val viewModel: OpenAiChatRepository,
    private val target: ChatRecord,
    private val messageText: String,
    private val buffer: StringBuilder,
    private val payload: ChatContext,
    private val delayMillis: Long,
    private val options: AiHost
) {

    /**
     * The buffer's text is read once and passed as previousResponseId. delayMillis is used as the
     * timeout, responseId is always null, and errors go to emitError.
     */
    suspend fun run() =
        viewModel.sharedChatRepository
            .sendUserMessage(
                repository = target,
                userMessage = messageText,
                responseId = null,
                previousResponseId = buffer.toString(),
                status = payload,
                timeoutMillis = delayMillis,
                host = options,
                events = viewModel::emitError
            )
}
