/*
 * Reducer that clears the error state and keeps every other field.
 */
package chatbot.presentation

internal object ResetStateReducer2 : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            errorState = null,
        )
}
