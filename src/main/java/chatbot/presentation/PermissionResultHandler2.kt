/*
 * Handles a Boolean permission result: a grant runs the confirm handler, and otherwise the cancel
 * callback runs and then shown is set to true.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState

class PermissionResultHandler2(
    private val onConfirm: AttachmentClickHandler,
    private val onCancel: NoOpCallback,
    private val shown: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) onConfirm.invoke() else {
            onCancel.invoke()
            shown.value = true
        }
    }
}
