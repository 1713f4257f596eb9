/*
 * Reducer that replaces the message list with items and keeps all other state.
 */
package chatbot.presentation

class SetItemsReducer(
    private val items: List<ChatUiModel>,
) : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(messages = items)
}
