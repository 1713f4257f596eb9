/*
 * Send action for the chat input. When the store's text field is blank, it asks for audio
 * transcription permission instead of sending. Otherwise, if the local input also has text, it
 * sends that text, then clears both the store's field and the local input.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

public class SendMessageLambda(
    private val uiState: State<ChatState2>,
    private val store: ChatViewModel2,
    private val inputState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        if (uiState.value.textFieldState.value.isBlank()) {
            store.dispatch(ChatAction2.RequestPermissionRequestType(PermissionRequestType.AudioTranscription))
        } else if (!inputState.value.text.isBlank()) {
            store.dispatch(ChatAction2.SendMessage(inputState.value.text))
            store.dispatch(ChatAction2.TextFieldChange("", true))
            inputState.value = inputState.value.copy(text = "")
        }
    }
}
