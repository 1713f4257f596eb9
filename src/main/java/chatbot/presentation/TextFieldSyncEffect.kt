/*
 * Mirrors the state's draft into the editable text field, emptying it when there is no draft. It
 * then reports the resulting text to the view model with saveDraft false.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

suspend fun TextFieldSyncEffect(
    chatState: State<ChatState2>,
    viewModel: ChatViewModel2,
    textFieldValue: MutableState<TextFieldValue>
) {
    chatState.value.draftMessage?.let {
        // The cursor goes after the last character, e.g. draft "hi" gives TextRange(2).
        textFieldValue.value = textFieldValue.value.copy(
            text = it,
            selection = TextRange(it.length)
        )
    } ?: run {
        textFieldValue.value = textFieldValue.value.copy(
            text = ""
        )
    }
    viewModel.dispatch(ChatAction2.TextFieldChange(textFieldValue.value.text, false))
}
