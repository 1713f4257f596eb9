/*
 * Callback that, on each call, dispatches ResetPermissionRequestType to the given view model.
 */
package chatbot.presentation

class ResetPermissionHandler(
    private val viewModel: ChatViewModel2
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(ChatAction2.ResetPermissionRequestType)
    }
}
