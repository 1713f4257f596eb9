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
     * The buffer's text is read once and stored as the answer; delayMillis is the exchange's time,
     * there is no image path, and the chat goes out through emitError.
     */
    suspend fun run() =
        viewModel.sharedChatRepository
            .sendUserMessage(
                chatRecord = target,
                userMessage = messageText,
                userMessagePath = null,
                assistantMessage = buffer.toString(),
                chatContext = payload,
                timeStamp = delayMillis,
                aiHostMetaData = options,
                onSaved = viewModel::emitError
            )
}
