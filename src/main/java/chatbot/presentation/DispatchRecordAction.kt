/*
 * Click handler that asks the view model to request permission for the Record request type.
 */
package chatbot.presentation

internal class DispatchRecordAction(
    private val viewModel: ChatViewModel2
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(
            ChatAction2.RequestPermissionRequestType(
                PermissionRequestType.Record
            )
        )
    }
}
