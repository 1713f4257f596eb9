package com.belvarex.designsystem.inputs.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.motion.Motion
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

/**
 * Entrance and exit specs are kept at file level so each recomposition reuses the same objects
 * rather than building new ones.
 */
private val entranceExpandAnimation = Motion.productiveAnimation<IntSize>(
    Motion.Productive.ENTRANCE,
    300,
)
private val entranceFadeAnimation = Motion.productiveAnimation<Float>(
    Motion.Productive.ENTRANCE,
    300,
)
private val exitShrinkAnimation = Motion.productiveAnimation<IntSize>(
    Motion.Productive.EXIT,
    200,
)
private val exitFadeAnimation = Motion.productiveAnimation<Float>(
    Motion.Productive.EXIT,
    200,
)

/**
 * Compound text field adds [label], [placeholder], and [prefixIcon], [prefixNumber] and [suffix] to a single line text field
 *
 * @param state This hook will define the scroll position, selection, cursor, and text content for the text field.
 * @param placeholder [placeholder] is displayed before input begins, and the input field should
 * be blank at the beginning
 * @param prefixIcon Only 1 prefix should be provided, Icon [prefixIcon] will be used if Number
 * [prefixNumber] is no provided otherwise
 * @param prefixNumber Only 1 prefix should be provided, Number [prefixNumber] will be used if Icon
 * [prefixIcon] is not provided, and takes priority if Number and Icon are both provided
 * @param suffix Icon suffix
 * @param showBorder Show the border on the compound field
 * @param interactionSource interaction source of the text field, also used to track its focus.
 * @param onKeyboardAction A handler to be called when a keyboard action is performed. Only applicable on single-line TextFields.
 * The ImeAction that was performed is passed as the argument. If no handler is set then ImeAction.Default behavior will be
 * executed.
 * @param inputTransformation callback that allows for modifications to user input
 * @param outputTransformation callback for modifying the visual representation of text, without
 * changing the underlying [TextFieldState], does not alter the value returned by
 * [TextFieldState.text], [TextFieldState.selection], or [TextFieldState.composition]
 */
@Composable
public fun CompoundTextField(
    label: String,
    state: TextFieldState,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    enabled: Boolean = true,
    prefixIcon: WWIcon.Tintable? = null,
    prefixNumber: Int? = null,
    suffix: CompoundTextFieldSuffix? = null,
    hasError: Boolean = false,
    helperText: String? = null,
    showBorder: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onKeyboardAction: KeyboardActionHandler? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
) {
    // Only the border and disabled icon colours are overridden here; all other colours come from
    // the defaults.
    val colors = TextFieldDefaults.colors(
        border = WWTheme.systemTokens.inputBorder,
        disabledContent = WWTheme.systemTokens.textDisabled,
    )

    // Label and prefix content share one colour resolved from enabled, so disabling dims them
    // together.
    val color = colors.content(enabled)

    // Focus is read from the same interaction source passed to the inner field, so it reflects
    // that field's own focus; a caller supplying its own source also receives these focus events.
    val isFocused by interactionSource.collectIsFocusedAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The input is a single line aligned to the end, so typed text sits to the right, opposite
        // the label and prefix on the left.
        UnderlinedTextField(
            state = state,
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            modifier = Modifier
                .height(UnderlinedTextFieldDefaults.minHeight)
                .padding(UnderlinedTextFieldDefaults.textFieldContentPadding.paddingValues)
                .wrapContentSize(),
            textAlign = TextAlign.End,
            maxLines = 1,
            hasError = hasError,
            colors = colors,
            showBorder = showBorder,
            onKeyboardAction = onKeyboardAction,
            inputTransformation = inputTransformation,
            outputTransformation = outputTransformation,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Prefix and label are grouped with a trailing gap so the input never touches
                    // the label text.
                    Row(
                        modifier = Modifier
                            .padding(end = UnderlinedTextFieldDefaults.horizontalSpace.dimen),
                        horizontalArrangement = Arrangement.spacedBy(UnderlinedTextFieldDefaults.horizontalSpace.dimen),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Prefix
                        CompoundTextFieldPrefix(
                            number = prefixNumber,
                            icon = prefixIcon,
                            enabled = enabled,
                        )
                        // Label
                        WWText(text = label, color = color, maxLines = 1)
                    }
                    // The input takes the remaining width through weight, leaving the suffix its
                    // natural size at the far end.
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Input & placeholder
                        UnlabeledInputField(
                            showPlaceholder = state.text.isEmpty(),
                            placeholder = placeholder,
                            innerTextField = innerTextField,
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.CenterEnd,
                        )

                        // The clear action is offered only while the field is focused and holds
                        // text, so an empty or unfocused field never shows the suffix's clear
                        // affordance.
                        CompoundTextFieldSuffix(
                            suffix = suffix,
                            showClearIcon = isFocused && state.text.isNotEmpty(),
                            enabled = enabled,
                        ) {
                            // Clearing goes through the shared TextFieldState, so the text, the
                            // placeholder check and the suffix visibility above all update from
                            // this one call.
                            state.clearText()
                        }
                    }
                }
            },
        )

        // Entrance runs over 300 ms and exit over 200 ms, with fade and vertical size animated
        // together so the helper line does not jump the layout below.
        AnimatedVisibility(
            visible = !helperText.isNullOrBlank(),
            enter = fadeIn(animationSpec = entranceFadeAnimation) + expandVertically(
                animationSpec = entranceExpandAnimation,
            ),
            exit = fadeOut(animationSpec = exitFadeAnimation) + shrinkVertically(
                animationSpec = exitShrinkAnimation,
            ),
        ) {
            // The ?: "" only satisfies the non-null parameter; the block is shown only when
            // helperText is non-blank, but during the exit animation the content can still render
            // after helperText becomes null, so it then draws an empty string while shrinking.
            WWText(
                text = helperText ?: "",
                color = colors.helpText(hasError, enabled),
                modifier = Modifier.padding(
                    start = UnderlinedTextFieldDefaults.horizontalPadding.dimen,
                    top = TextFieldDefaults.contentSpacing.dimen,
                    end = UnderlinedTextFieldDefaults.horizontalPadding.dimen,
                ),
                textStyle = WWTextStyle.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
