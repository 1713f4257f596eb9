/*
 * Dispatches ScrollToEnd when a scroll was requested or photo options should display, and
 * otherwise does nothing.
 */
package chatbot.presentation

import androidx.compose.runtime.State

suspend fun ScrollEffect(
    chatState: State<ChatState2>,
    viewModel: ChatViewModel2,
    scrollRequested: State<Boolean>
) {
    if (scrollRequested.value || chatState.value.photoOptionsShouldDisplay) {
        viewModel.dispatch(ChatAction2.ScrollToEnd())
    }
}
