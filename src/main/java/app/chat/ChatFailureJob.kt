/*
 * Saves one chat exchange from the user's message and the assistant text gathered so far in the
 * buffer, through the view model's shared repository.
 */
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

        // toString copies the buffer's current contents, so text appended afterwards is not saved.
        val partial =
            buffer.toString()

        // Saves with no image path and the assistant text. Completion is reported through
        // emitText (Finished).
        viewModel.sharedChatRepository
            .saveExchange(
                chatRecord = target,
                userMessage = messageText,
                userMessagePath = null,
                assistantMessage = partial,
                chatContext = payload,
                onSaved = viewModel::emitText
            )
    }
}
