/*
 * Wraps one requestPermission call, with its label and confirm, cancel and dismiss handlers, into
 * an object invoked as a composable.
 */
package chatbot.presentation

import androidx.compose.runtime.Composable

class ChatScreenContent(
    private val label: String,
    private val uiState: AttachmentClickHandler,
    private val onAction: NoOpCallback,
    private val onDismiss: ResetPermissionHandler
) {
    @Composable
    operator fun invoke() {
        requestPermission(label = label, onConfirm = uiState, onCancel = onAction, onDismiss = onDismiss)
    }
}
