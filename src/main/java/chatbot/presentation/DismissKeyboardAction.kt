/*
 * Callback that dispatches ChatAction2.TextFieldHasFocus to the given view model on every call.
 */
package chatbot.presentation

internal class DismissKeyboardAction(
    private val viewModel: ChatViewModel2
) : () -> Unit {
    override operator fun invoke() {
        viewModel.dispatch(ChatAction2.TextFieldHasFocus)
    }
}
