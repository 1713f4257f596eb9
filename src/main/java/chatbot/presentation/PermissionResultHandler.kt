/*
 * Permission callback: only a grant dispatches OnImageSelected with the current imageCaptureUri; a
 * denial dispatches nothing.
 */
package chatbot.presentation

import androidx.compose.runtime.State

class PermissionResultHandler(private val viewState: State<ChatState2>, private val store: ChatViewModel2) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            store.dispatch(ChatAction2.OnImageSelected(viewState.value.imageCaptureUri))
        }
    }
}
