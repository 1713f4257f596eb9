/*
 * Hides a dialog by setting its flag to false, then runs the onConfirm handler.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState

class DismissDialogThenRun(
        private val dialogVisible: MutableState<Boolean>,
        private val onConfirm: ResetPermissionHandler
    ) : () -> Unit {
        override fun invoke() {
            dialogVisible.value = false
            onConfirm()
        }
    }
