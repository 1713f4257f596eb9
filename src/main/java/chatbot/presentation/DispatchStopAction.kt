/*
 * Click handler that asks the view model to request permission for the Stop request type.
 */
package chatbot.presentation

internal class DispatchStopAction(
    private val viewModel: ChatViewModel2
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(
            ChatAction2.RequestPermissionRequestType(
                PermissionRequestType.Stop
            )
        )
    }
}
