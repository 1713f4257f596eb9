/*
 * Text field change handler that pushes each new text to the view model before updating the local
 * TextFieldValue.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

public class TextChangeLambda(
    private val store: ChatViewModel2,
    private val textState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        store.dispatch(ChatAction2.TextFieldChange(value.text, true))
        textState.value = value
    }
}
