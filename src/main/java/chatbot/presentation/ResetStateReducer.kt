/*
 * Clears only the overrideScrollToEnd flag and leaves the rest of the state unchanged.
 */
package chatbot.presentation

object ResetStateReducer : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 {
        return state.copy(overrideScrollToEnd = false)
    }
}
