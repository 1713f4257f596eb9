/*
 * While photo options show and the text field is focused, it flips the keyboard, hiding it if the
 * IME is visible and showing it otherwise. While photo options are hidden, it hides the keyboard
 * and dispatches ShowCameraOptions. Photo options shown without focus do nothing.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

public class FocusKeyboardLambda(
    private val uiState: State<ChatState2>,
    private val keyboardController: SoftwareKeyboardController?,
    private val store: ChatViewModel2,
    private val focusState: MutableState<FocusState?>,
    private val imeVisible: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val focus = focusState.value
        if (uiState.value.photoOptionsShouldDisplay && focus != null && focus.isFocused) {
            if (imeVisible.value) {
                keyboardController?.hide()
            } else {
                keyboardController?.show()
            }
        } else if (!uiState.value.photoOptionsShouldDisplay) {
            keyboardController?.hide()
            store.dispatch(ChatAction2.ShowCameraOptions)
        }
    }
}
