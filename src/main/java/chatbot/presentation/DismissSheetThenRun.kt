/*
 * Clears the visibility flag first, then runs the onCancel reset handler.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState

class DismissSheetThenRun(
        private val dialogVisible: MutableState<Boolean>,
        private val onCancel: ResetPermissionHandler
    ) : () -> Unit {
        override fun invoke() {
            dialogVisible.value = false
            onCancel()
        }
    }
