/*
 * Renders recipe text as an editable field or as read-only text, depending on isInEditMode. In
 * edit mode the field keeps its own TextFieldState, which is seeded from value only when the field
 * enters composition. Typed changes reach the caller through onValueChanged. A caller can push a
 * new value into a field that is already showing only by setting shouldReplaceValue, and
 * onValueReplaced(true) then reports the swap. Outside edit mode, value is shown directly and cut
 * off with an ellipsis at maxLines.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.delete
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EditRecipeTextField(
    modifier: Modifier = Modifier,
    value: String,
    isInEditMode: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    maxCharCount: Int = Int.MAX_VALUE,
    textStyle: WWTextStyle,
    textColor: NamedColor = WWTheme.systemTokens.textDarkInverse,
    textAlign: TextAlign = TextAlign.Start,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
    onValueChanged: (String) -> Unit,
    shouldReplaceValue: Boolean = false,
    onValueReplaced: (Boolean) -> Unit = {}
) {

    if (isInEditMode) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // 1. Initializing the new TextFieldState with the starting value
        val textFieldState = rememberTextFieldState(initialText = value)

        // Keyed on both inputs, so a replacement is checked whenever either one changes. The
        // equality check skips the write and the callback when the field already holds value, for
        // example when value simply echoes text the field itself reported.
        LaunchedEffect(shouldReplaceValue, value) {
            if (shouldReplaceValue) {
                if (value != textFieldState.text.toString()) {
                    textFieldState.setTextAndPlaceCursorAtEnd(value)
                    onValueReplaced(true)
                }
            }
        }

        // 2. Listening for changes instead of using onValueChange; text beyond maxCharCount is cut off
        LaunchedEffect(value) {
            // Keyed on value, so each new value restarts this collector, and the restarted flow
            // first re-emits the current text. If maxCharCount is 5 and the text becomes
            // "abcdefg", delete(5, 7) trims it to "abcde". That edit emits again, passes the check
            // and is reported.
            snapshotFlow { textFieldState.text }.collectLatest { text ->
                if (text.length <= maxCharCount) {
                    onValueChanged(text.toString())
                } else {
                    textFieldState.edit {
                        delete(maxCharCount, length)
                    }
                }
            }
        }

        BasicTextField(
            state = textFieldState,
            modifier = modifier,
            // 3. Applying the text color and alignment to the underlying compose TextStyle
            textStyle = textStyle.styleRef.copy(
                color = textColor.colorRef,
                textAlign = textAlign
            ),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = {
                keyboardController?.hide()
                focusManager.clearFocus()
            },
            cursorBrush = SolidColor(WWTheme.systemTokens.textBlueCornInverse.colorRef)
        )
    } else {
        // The read-only branch passes TextAlign.Start no matter what textAlign the caller gave.
        WWText(
            text = value,
            modifier = modifier,
            color = textColor,
            textStyle = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            textAlign = TextAlign.Start
        )
    }
}
