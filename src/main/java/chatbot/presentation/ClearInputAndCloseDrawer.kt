/*
 * Clears the composer input in both the UI text field and the view model, dispatches NewMessage,
 * and then closes the drawer asynchronously.
 */
package chatbot.presentation

import androidx.compose.material3.DrawerState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearInputAndCloseDrawer(
    private val viewModel: ChatViewModel2,
    private val scope: CoroutineScope,
    private val inputState: MutableState<TextFieldValue>,
    private val drawerState: DrawerState,
) {
    operator fun invoke() {
        // Both the local field and the view model state are cleared so that they stay in step;
        // saveDraft is false, so the empty text is not kept as a draft.
        inputState.value = inputState.value.copy(text = "")
        viewModel.dispatch(ChatAction2.TextFieldChange(value = "", saveDraft = false))
        viewModel.dispatch(ChatAction2.NewMessage)
        // Closing the drawer suspends, so it runs in the given scope, and invoke returns before
        // the drawer has finished closing.
        scope.launch {
            CloseDrawerSuspendLambda(drawerState).invoke()
        }
    }
}
