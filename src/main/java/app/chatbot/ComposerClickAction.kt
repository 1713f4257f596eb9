/*
 * A click handler that dispatches a navigation action to the view model, chosen from the current
 * chat info state.
 */
package app.chatbot

import androidx.compose.runtime.State

class ComposerClickAction(
    val chatInfoNav: State<ChatBotInfoState>,
    val sink: ChatBotViewModel,
) : () -> Unit {
    /**
     * The state value is read at click time, so the latest navigation state decides the action.
     */
    override fun invoke() = when (chatInfoNav.value.chatInfoNav) {
        ChatInfoNavigation.Back    -> sink.dispatch(ChatInfoAction.NavigateToMainAction)
        ChatInfoNavigation.History -> sink.dispatch(ChatInfoAction.NavigateToHostsAction)
        // any other navigation state does nothing on click
        else                       -> {}
    }
}
