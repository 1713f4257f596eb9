package com.belvarex.diabetes.tracking.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag

import com.belvarex.designsystem.inputs.text.CompoundTextField
import com.belvarex.designsystem.inputs.text.CompoundTextFieldSuffix
import com.belvarex.foundation.auth.user.model.BgUnits

/**
 * A blood sugar entry text field.
 *
 * @param title The title for the field.
 * @param textFieldState state for the text value.
 * @param bgUnits The blood glucose units. Used for the unit suffix of the field and the maximum input length.
 * @param onValueChanged The event raised when the text value changes. Value is String.
 * @param onClick The event raised when the text field is tapped.
 * @param modifier The modifier of the composable.
 * @param isClickable Whether the text field is enabled.
 */
@Composable
public fun BloodSugarEntryItem(
    title: String,
    textFieldState: TextFieldState,
    bgUnits: BgUnits,
    onValueChanged: (String) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isClickable: Boolean = true,
) {
    // Read here so the keyboard action can clear focus and dismiss the keyboard.
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    // mg/dL readings get 3 characters (for example "250"); every other unit gets 5, which leaves
    // room for a decimal point, as in "13.9".
    val maxCharacters = when (bgUnits) {
        BgUnits.MG_DL -> 3
        else -> 5
    }
    // Keyed on maxCharacters and onValueChanged so a change of units or a new callback builds a
    // fresh transformation instead of keeping the old limit or a stale callback.
    val bloodSugarInputTransformation = remember(maxCharacters, onValueChanged) {
        InputTransformation {
            // Edits are checked against the whole text after the edit, not just the typed
            // characters, so a paste that pushes past the limit is also rejected in full.
            if (this.toString().length > maxCharacters) {
                revertAllChanges()
            } else {
                onValueChanged(this.toString())
            }
        }
    }

    CompoundTextField(
        label = title,
        state = textFieldState,
        modifier = modifier.testTag("Blood Glucose input tag"),
        placeholder = "0",
        enabled = isClickable,
        suffix = CompoundTextFieldSuffix.Text(bgUnits.unit),
        onKeyboardAction = KeyboardActionHandler { focusManager.clearFocus() },
        inputTransformation = bloodSugarInputTransformation,
        interactionSource = interactionSource
    )

    val isPressed by interactionSource.collectIsPressedAsState()
    // This runs on every recomposition while the press state is true, so onClick may be raised
    // more than once for a single press.
    if (isPressed) {
        onClick()
    }
}
