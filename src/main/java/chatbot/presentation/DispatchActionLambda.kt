/*
 * Asks the chat view model for camera permission when invoked.
 */
package chatbot.presentation

public class DispatchActionLambda(
    private val store: ChatViewModel2,
) : () -> Unit {
    override fun invoke() {
        store.dispatch(ChatAction2.RequestPermissionRequestType(PermissionRequestType.Camera))
    }
}
