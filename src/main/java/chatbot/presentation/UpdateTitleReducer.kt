/*
 * Reducer that sets the text field value from the held TextFieldChange action and closes the
 * drawer. Any other action type makes the cast throw ClassCastException.
 */
package chatbot.presentation

class UpdateTitleReducer(
    private val viewModel: ChatAction2
) : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 =
        state.copy(
            textFieldState = state.textFieldState.copy(
                value = (viewModel as ChatAction2.TextFieldChange).value
            ),
            drawerState = false,
        )
}
