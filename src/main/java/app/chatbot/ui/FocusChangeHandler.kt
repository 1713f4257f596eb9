/*
 * Stores each focus change in the shared MutableState before forwarding it, so the callback sees
 * the holder already updated.
 */
package app.chatbot.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import chatbot.presentation.FocusChangeLambda

class FocusChangeHandler(
    private val onFocusChanged: FocusChangeLambda,
    private val focusState: MutableState<FocusState?>
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        focusState.value = state
        onFocusChanged.invoke(state)
    }
}
