/*
 * Draws a multiline text input from BorderedTextField, uses LabeledInputField as its decoration,
 * and adds a footer row with optional helper text and an optional length counter. The caller's
 * TextFieldState is the one source of text. It decides whether the decoration shows text or
 * placeholder, drives the length check and fills the counter. When a MaxLengthType is given, text
 * longer than its total counts as an error alongside the caller's hasError. That error colors the
 * field, its label and the counter together. The line bounds are checked in an effect keyed on
 * minLines and maxLines.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.typography.WWTextStyle

@Composable
@Suppress("CyclomaticComplexMethod")
fun MultilineTextField(
    label: String,
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasError: Boolean = false,
    helperText: String? = null,
    placeholder: String? = null,
    minLines: Int = 2,
    maxLines: Int = Int.MAX_VALUE,
    maxLengthType: MaxLengthType? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onKeyboardAction: KeyboardActionHandler? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null
) {
    // The checks run only when either bound changes, and a bad pair throws
    // IllegalArgumentException inside the effect rather than during composition. For example,
    // minLines = 3 with maxLines = 2 fails the second check, and minLines = 1 fails the first.
    LaunchedEffect(minLines, maxLines) {
        require(minLines >= 2) { "Multiline text input should have at least 2 lines! Consider using TextField" }
        require(maxLines >= minLines) { "Max lines cannot be less than min lines!" }
    }

    // This is recomputed only when the text or maxLengthType changes. A null maxLengthType gives
    // false. Otherwise the measured length must exceed total strictly, so with a total of 100 a
    // length of 100 passes and 101 is an error.
    val inputLengthError = remember(state.text, maxLengthType) {
        maxLengthType?.inputLength(state.text.toString())
                ?.let { inputLength -> inputLength > (maxLengthType.total) }
                ?: false
    }

    // Focus is read from the same interaction source that is passed to BorderedTextField, so the
    // decoration's focused look follows the real field.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val colors = TextFieldDefaults.colors()

    Column(
            verticalArrangement = Arrangement.spacedBy(TextFieldDefaults.contentSpacing.dimen),
            horizontalAlignment = Alignment.Start,
            modifier = modifier
    ) {
        // The merged error flag goes to both the field and its decoration so the border and label
        // agree. heightIn keeps at least the multiline minimum height, and wrapContentSize pins
        // the content to the top-left within it.
        BorderedTextField(
            state = state,
            enabled = enabled,
            interactionSource = interactionSource,
            modifier = Modifier
                    .heightIn(min = TextFieldDefaults.multilineMinHeight)
                    .wrapContentSize(Alignment.TopStart),
            maxLines = maxLines,
            minLines = minLines,
            hasError = hasError || inputLengthError,
            colors = colors,
            keyboardOptions = keyboardOptions,
            onKeyboardAction = onKeyboardAction,
            inputTransformation = inputTransformation,
            outputTransformation = outputTransformation,
            decorationBox = { innerTextField ->
                LabeledInputField(
                    label = label,
                    modifier = Modifier
                            .padding(TextFieldDefaults.textFieldContentPadding.paddingValues)
                            .fillMaxWidth(),
                    placeholder = placeholder,
                    isFocused = isFocused,
                    enabled = enabled,
                    hasError = hasError || inputLengthError,
                    hasText = state.text.isNotEmpty(),
                    innerTextField = innerTextField,
                )
            }
        )

        Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
        ) {
            // Without helper text, a weighted Spacer takes the free width, so in both cases the
            // counter is pushed to the end of the row.
            if (helperText == null)
                Spacer(modifier = Modifier.weight(1f))
            else
                WWText(
                        text = helperText,
                        color = colors.helpText,
                        style = WWTextStyle.caption,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.weight(1f)
                )

            if (maxLengthType != null) {
                // The context is read here because the semantics block below is not composable and
                // cannot read composition locals itself.
                val context = LocalContext.current
                WWText(
                        text = maxLengthType.toString(state.text.toString()),
                        color = colors.helpText(inputLengthError, enabled),
                        style = WWTextStyle.caption,
                        modifier = Modifier.semantics {
                            // Screen readers get a sentence formatted from a string resource with
                            // the measured length and the total, instead of the visible counter
                            // text.
                            contentDescription =
                                context.getString(
                                    maxLengthType.contentDescriptionRes,
                                    maxLengthType.inputLength(state.text.toString()),
                                    maxLengthType.total,
                                )
                        }
                )
            }
        }
    }
}
