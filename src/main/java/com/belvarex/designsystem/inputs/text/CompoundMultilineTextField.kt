package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle

/**
 * Multi-line Text Field composable which uses the constraints for [UnderlinedTextField].
 *
 * @param [state] text field state object, which is used to read or modify current text in the text
 * field.
 * @param [modifier] applied to the outer text field container.
 * @param [enabled] controls the enabled state of the text field; if false, the text field is
 * disabled and shows degraded colour scheme, and its content is not editable.
 * @param [hasError] error state of the text field. When true, the line becomes red.
 * @param [placeholder] optional placeholder text.
 * @param [prefixNumber] position of the input field (where applicable). The number in the field
 * indicates the position in which this field occurs in the list.
 * @param [minLines] min number of lines in this text box.
 * @param [maxLines] max number of lines in this text box; must not be less than [minLines].
 * @param [interactionSource] a hoisted [Interaction] for this text field. You can create
 * and pass in your own remembered [MutableInteractionSource] to observe [Interaction]s and customize
 * the appearance/behavior of this text field in different states.
 * @param [onKeyboardAction] executes an action given an [KeyboardAction].
 * @param [keyboardOptions] software keyboard options that contains configuration such as
 * [KeyboardType] and [ImeAction].
 * @param [inputTransformation] optional [InputTransformation] that will be used to transform changes
 * to the [TextFieldState] made by the user before they are submitted to the [state].
 * @param [outputTransformation] optional [OutputTransformation] that transforms how the contents
 * of the text field are presented.
 *
 */
@Composable
fun CompoundMultilineTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasError: Boolean = false,
    placeholder: String? = null,
    prefixNumber: Int? = null,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember {
        // This default source is remembered for this call site, so interaction state survives
        // recomposition. Passing a hoisted source lets callers observe focus and press states.
        MutableInteractionSource()
    },
    onKeyboardAction: (@JvmSuppressWildcards KeyboardActionHandler?) = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null
) {
    // The check runs in an effect keyed on both limits, so it runs again only when either one
    // changes, and it runs after the first composition rather than before it. An invalid pair such
    // as minLines = 3, maxLines = 2 therefore throws from the effect's coroutine and not at the
    // call site.
    LaunchedEffect(minLines, maxLines) {
        require(maxLines >= minLines) { "Max lines cannot be less than min lines!" }
    }
    // The content colour is resolved once from the enabled flag and reused for the prefix, so the
    // number dims together with the field when it is disabled.
    val colors: TextFieldColors = TextFieldDefaults.colors()
    val color: NamedColor = colors.content(enabled)

    Box(
        modifier = modifier
    ) {
        UnderlinedTextField(
            state = state,
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            modifier = Modifier
                .heightIn(min = UnderlinedTextFieldDefaults.minHeight)
                .padding(UnderlinedTextFieldDefaults.textFieldContentPadding.paddingValues)
                .wrapContentSize(Alignment.TopStart),
            minLines = minLines,
            maxLines = maxLines,
            hasError = hasError,
            colors = colors,
            onKeyboardAction = onKeyboardAction,
            inputTransformation = inputTransformation,
            outputTransformation = outputTransformation,
            decorationBox = { innerTextField ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        UnderlinedTextFieldDefaults.horizontalSpace.dimen
                    ),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // A null prefixNumber leaves the row with only the input field. Any number,
                    // including zero or a negative one, is shown as its decimal string.
                    when (prefixNumber) {
                        // NO PREFIX
                        null -> Unit
                        // PREFIX
                        else -> {
                            // The prefix is held to one unwrapped line and ellipsized. Its minimum
                            // width and height are both PrefixSize, so short numbers keep a
                            // constant slot, while long ones grow past that minimum.
                            WWText(
                                text = prefixNumber.toString(),
                                modifier = Modifier.sizeIn(
                                    minWidth = UnderlinedTextFieldDefaults.prefixSize.dimen,
                                    minHeight = UnderlinedTextFieldDefaults.prefixSize.dimen
                                ),
                                color = color,
                                style = WWTextStyle.labelLarge,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                softWrap = false,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    // Placeholder visibility follows the stored text in state, not the
                    // outputTransformation result. A transformation that adds characters to an
                    // empty field can therefore still show the placeholder.
                    UnlabeledInputField(
                        showPlaceholder = state.text.isEmpty(),
                        placeholder = placeholder,
                        innerTextField = innerTextField
                    )
                }
            }
        )
    }
}
