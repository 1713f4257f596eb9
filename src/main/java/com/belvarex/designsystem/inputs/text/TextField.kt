/*
 * Renders a labelled text field bound to a caller-owned TextFieldState, with trailing password and
 * clear controls and optional helper text underneath. Focus is collected from the interaction
 * source and combined with the current text to decide when the clear icon appears. Password
 * visibility is held locally and handed to both the field and the trailing icon. BorderedTextField
 * handles editing, and its decoration box lays out the label area and trailing icons in one row.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * The caller owns the text state; passing in a shared interactionSource lets the caller observe
 * the same focus that drives the clear icon here.
 */
@Composable
fun TextField(
    label: String,
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasError: Boolean = false,
    helperText: String? = null,
    type: TextFieldType = TextFieldType.SingleLine,
    placeholder: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    // Input Transformations modify the text as the user types, while the text updates in the field.
    inputTransformation: InputTransformation? = null,
    // Output Transformations modify the text as it is displayed to the user, but do not affect the original text.
    outputTransformation: OutputTransformation? = null
) {
    // Resolved once per composition and shared by the field and the helper text, so both follow
    // the same palette.
    val colors = TextFieldDefaults.colors()

    val focused by interactionSource.collectIsFocusedAsState()
    // Keyed on text and focus, so it is recomputed on every change to either: text "ab" while
    // focused gives true, and losing focus or emptying the text gives false.
    var showClearIcon by remember(state.text, focused) { mutableStateOf(state.text.isNotEmpty() && focused) }

    // Password state
    var passwordState by remember(type) {
        // Keyed on type, so switching to Password always restarts as Hidden, and any other type
        // holds null.
        mutableStateOf<PasswordState?>(
            if (type is TextFieldType.Password) PasswordState.Hidden else null
        )
    }

    // The caller's modifier sizes this outer column, not the bordered field inside it.
    Column(
        verticalArrangement = Arrangement.spacedBy(TextFieldDefaults.contentSpacing.dimen),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Field
        BorderedTextField(
            state = state,
            enabled = enabled,
            interactionSource = interactionSource,
            modifier = Modifier
                .heightIn(min = TextFieldDefaults.singleLineMinHeight.dimen)
                .wrapContentSize(align = Alignment.CenterStart),
            minLines = 1,
            passwordState = passwordState,
            hasError = hasError,
            colors = colors,
            keyboardOptions = keyboardOptions,
            onKeyboardAction = onKeyboardAction,
            inputTransformation = inputTransformation,
            outputTransformation = outputTransformation,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.padding(TextFieldDefaults.textFieldContentPadding.paddingValues),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen)
                ) {
                    // SingleLine caps the label area at 1 line, while every other type, Password
                    // included, allows Int.MAX_VALUE. hasText checks the stored text, not the
                    // output-transformed display.
                    LabeledInputField(
                        label = label,
                        isFocused = focused,
                        enabled = enabled,
                        hasError = hasError,
                        placeholder = placeholder,
                        hasText = state.text.isNotEmpty(),
                        modifier = Modifier.weight(1f),
                        maxLines = if (type != TextFieldType.SingleLine) Int.MAX_VALUE else 1,
                        innerTextField = innerTextField,
                    )

                    // This row sits after the weighted label area, so the label area takes
                    // whatever width the icons leave over.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(TextFieldDefaults.trailingContentSpacing.dimen),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The click writes the new value back into passwordState, which also feeds
                        // BorderedTextField, so the field and the icon both receive the same state
                        // after a toggle.
                        TrailingIcon(
                            type = type,
                            passwordState = passwordState,
                            enabled = enabled,
                            onPasswordIconClick = { passwordState = it }
                        )

                        if (showClearIcon) {
                            // Clearing empties the state, which changes showClearIcon's key; it
                            // recomputes to false and the icon disappears.
                            ClearIcon(enabled = enabled, onTextCleared = { state.clearText() })
                        }
                    }


                }
            }
        )

        // Helper text
        helperText?.let {
            // Limited to two lines with an ellipsis, and colored from the enabled and error flags.
            WWText(
                text = it,
                color = colors.helpText(enabled = enabled, error = hasError),
                style = WWTextStyle.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
