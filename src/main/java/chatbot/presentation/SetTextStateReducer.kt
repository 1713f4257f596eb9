/*
 * Reducer that adds a text-only user message with no file, clears the typed text and sets
 * needScrollToBottom to false. The response and the disclaimer flag are left as they are.
 */
package chatbot.presentation

internal class SetTextStateReducer(
    private val viewModel: ChatViewModel2,
    private val text: String
) : (ChatState2) -> ChatState2 {

    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            userMessageText = "",
            messages = ChatViewModel2.addUserMessage(viewModel, text, state.messages, null),
            needScrollToBottom = false,
        )
}
