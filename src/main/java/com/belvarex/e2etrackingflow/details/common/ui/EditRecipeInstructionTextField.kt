/*
 * Keeps its own text state, seeded once from value, and reports each edit through onValueChanged,
 * cutting text longer than maxCharCount instead of reporting it. Setting shouldReplaceValue pushes
 * value into the field and calls onValueReplaced(true).
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.delete
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.belvarex.designsystem.inputs.text.CompoundMultilineTextField
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EditRecipeTextField(
    value: String,
    prefixNumber: Int?,
    maxLines: Int = Integer.MAX_VALUE,
    maxCharCount: Int = Integer.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
    placeHolder: String,
    onValueChanged: (String) -> Unit,
    shouldReplaceValue: Boolean = false,
    onValueReplaced: (Boolean) -> Unit = { }
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Initial text is read only on first composition; later values arrive only through the replace
    // effect.
    val textFieldState = rememberTextFieldState(initialText = value)

    LaunchedEffect(shouldReplaceValue, value) {
        // Skipping equal text keeps the cursor where the user left it.
        if (shouldReplaceValue && value != textFieldState.text.toString()) {
            textFieldState.setTextAndPlaceCursorAtEnd(value)
            onValueReplaced(true)
        }
    }

    // Observe and handle text changes
    LaunchedEffect(value) {
        // snapshotFlow emits the current text first, then after each edit; a new value restarts
        // this collector.
        snapshotFlow { textFieldState.text }
            .collectLatest { newText ->
                if (newText.length <= maxCharCount) {
                    onValueChanged(newText.toString())
                } else {
                    // Trim the text back to the allowed length
                    textFieldState.edit {
                        // The cut edit emits again: with maxCharCount 10, an 11th typed character
                        // is deleted, the flow sees 10 characters, and only those are reported.
                        delete(maxCharCount, length)
                    }
                }
            }
    }

    CompoundMultilineTextField(
        state = textFieldState,
        prefixNumber = prefixNumber,
        maxLines = maxLines,
        onKeyboardAction = KeyboardActionHandler {
            // The IME action, Done by default, closes the keyboard and drops focus.
            keyboardController?.hide()
            focusManager.clearFocus()
        },
        keyboardOptions = keyboardOptions,
        placeholder = placeHolder
    )
}
