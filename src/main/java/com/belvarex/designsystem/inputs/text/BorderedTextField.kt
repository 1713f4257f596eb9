/*
 * Renders a bordered, theme-colored text input bound to a TextFieldState, choosing a plain or a
 * secure field depending on whether a password state is supplied. Border, cursor, background and
 * content colors come from TextFieldColors, based on the enabled, focus and error flags. Focus is
 * read from the same interaction source that is passed to the field, so the colors follow the
 * field's real focus. Both branches share one modifier chain, one text style and one decorator, so
 * the caller's decorationBox wraps the inner field in either case.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.BasicSecureTextField
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.semantics

import com.belvarex.theme.defaultBorder

@Composable
public fun BorderedTextField(
    state: TextFieldState,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    passwordState: PasswordState? = null,
    hasError: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    keyboardOptions: KeyboardOptions,
    onKeyboardAction: KeyboardActionHandler? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit
) {
    // The checks run inside an effect keyed on both limits, so they run again only when either
    // limit changes. A violation throws from the effect's coroutine, not during composition; for
    // example, minLines=2 with maxLines=1 fails the second check.
    LaunchedEffect(minLines, maxLines) {
        require(minLines >= 1) { "Text input should have at least 1 line!" }
        require(maxLines >= minLines) { "Max lines cannot be less than min lines!" }
    }
    // Recomposition happens whenever the field gains or loses focus, so the border and cursor
    // colors update along with it.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val borderColor = colors.border(
        enabled = enabled,
        focused = isFocused,
        error = hasError
    )
    // The cursor color depends only on the enabled and focus flags; hasError affects only the
    // border.
    val cursorColor = colors.cursor(enabled = enabled, isFocused)
    val backgroundColor = colors.background(enabled = enabled)
    val contentColor = colors.content(enabled = enabled)

    // Merges the field's descendants into a single semantics node
    val finalModifier = Modifier.semantics(mergeDescendants = true) {
    }
        .background(backgroundColor.colorRef, TextFieldDefaults.borderedFieldShape.shape)
        .defaultBorder(color = borderColor, shape = TextFieldDefaults.borderedFieldShape)
        .then(modifier)

    // Keeps the theme's text style and replaces only its color with the resolved content color.
    val textStyle = TextFieldDefaults.textStyle.styleRef.copy(
        color = contentColor.colorRef
    )

    val decorator = object : TextFieldDecorator {
        @Composable
        override fun Decoration(innerTextField: @Composable () -> Unit) {
            // Providing colors here lets content inside decorationBox, such as labels or icons,
            // read the same colors the field uses.
            CompositionLocalProvider(LocalTextFieldColors provides colors) { decorationBox(innerTextField) }
        }
    }

    if (passwordState == null) {
        BasicTextField(
            state = state,
            modifier = finalModifier,
            enabled = enabled,
            readOnly = false,
            lineLimits = if (maxLines == 1) {
                // maxLines of 1 always selects single-line mode; minLines must then also be 1
                // under the checks above.
                TextFieldLineLimits.SingleLine
            } else {
                // With minLines=2 and maxLines=5, the field is at least two lines tall and grows
                // to at most five lines.
                TextFieldLineLimits.MultiLine(minHeightInLines = minLines, maxHeightInLines = maxLines)
            },
            inputTransformation = inputTransformation,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            onKeyboardAction = onKeyboardAction,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor.colorRef),
            decorator = decorator,
            outputTransformation = outputTransformation
        )
    }else {
        // Hidden masks the typed characters and Visible shows them as plain text.
        val textObfuscation = when(passwordState) {
            is PasswordState.Hidden -> TextObfuscationMode.Hidden
            is PasswordState.Visible -> TextObfuscationMode.Visible
        }
        // Only the plain branch applies minLines, maxLines and outputTransformation; none of them
        // is passed to this secure field.
        BasicSecureTextField(
            state = state,
            modifier = finalModifier,
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            inputTransformation = inputTransformation,
            onKeyboardAction = onKeyboardAction,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor.colorRef),
            decorator = decorator,
            textObfuscationMode = textObfuscation
        )
    }
}
