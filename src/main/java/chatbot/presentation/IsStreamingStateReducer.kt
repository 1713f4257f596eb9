/*
 * Sets disableImageOption to true only when the session manager's current AI host is an
 * AiHost.AiHostVariant; the host is read when the reducer runs, not when it is built.
 */
package chatbot.presentation

import app.hosts.AiHost

class IsStreamingStateReducer(
    private val viewModel: ChatViewModel2,
) : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            disableImageOption = viewModel.chatAISessionManager.aiHost is AiHost.AiHostVariant,
        )
}
