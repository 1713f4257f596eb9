package app.chat

import app.hosts.ChatContext
import chat.db.ChatRecord
import java.lang.StringBuilder

class ChatFailureJob(
    private val viewModel: OpenAiChatRepository,
    private val target: ChatRecord,
    private val messageText: String,
    private val buffer: StringBuilder,
    private val payload: ChatContext
) {

    suspend fun run() {

        // Reads the buffer once, so text appended after this point is not saved.
        val partial =
            buffer.toString()

        // Saves with a null responseId and the partial assistant text. Completion is reported
        // through emitFinished.
        viewModel.sharedChatRepository
            .saveExchange(
                payload = target,
                message = messageText,
                responseId = null,
                assistantMessage = partial,
                status = payload,
                events = viewModel::emitFinished
            )
    }
}
