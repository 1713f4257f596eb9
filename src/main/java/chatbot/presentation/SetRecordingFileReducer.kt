/*
 * Reducer that adds a user message carrying text and file, clears the typed text and the response,
 * and sets needScrollToBottom to false.
 */
package chatbot.presentation

import java.io.File

internal class SetRecordingFileReducer(
    private val viewModel: ChatViewModel2,
    private val text: String,
    private val file: File,
) : (ChatState2) -> ChatState2 {

    /**
     * showDisclaimerButton becomes true only when the session's AI host is an AiHostVariant.
     */
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            userMessageText = "",
            messages = ChatViewModel2.addUserMessage(viewModel, text, state.messages, file),
            needScrollToBottom = false,
            response = null,
            showDisclaimerButton = viewModel.chatAISessionManager.getAiHost() is AiHost.AiHostVariant
        )
}
