/*
 * Focus listener that stores each focus change in shared state and tells the view model whenever
 * the field gains focus.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

public class FocusChangeLambda(
    private val store: ChatViewModel2,
    private val focusState: MutableState<FocusState?>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        this.focusState.value = focusState
        if (focusState.isFocused) {
            store.dispatch(ChatAction2.TextFieldHasFocus)
        }
    }
}
