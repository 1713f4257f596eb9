/*
 * Draws an editable text field bound to a TextFieldState, with an optional thin underline stacked
 * beneath it in a Column. The same interaction source is handed to BasicTextField and read back
 * for focus state. Focus, enabled and error flags pick the border, cursor and text colors. The
 * caller's decorationBox wraps the inner field, and the color set is exposed to it through a
 * composition local.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun UnderlinedTextField(
    state: TextFieldState,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    hasError: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    showBorder: Boolean = true,
    onKeyboardAction: KeyboardActionHandler? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    decorationBox: @Composable (@Composable () -> Unit) -> Unit,
) {

    // The checks run in an effect keyed on both limits, so they run again whenever either limit
    // changes. For example, minLines = 2 with maxLines = 1 fails the second check.
    LaunchedEffect(minLines, maxLines) {
        require(minLines >= 1) { "Text input should have at least 1 line!" }
        require(maxLines >= minLines) { "Max lines cannot be less than min lines!" }
    }

    // Collecting focus as state makes a focus change recompose, so the border and cursor colors
    // below are looked up again.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val borderColor = colors.border(enabled, isFocused, hasError).colorRef
    val cursorColor = colors.cursor(enabled, isFocused).colorRef
    val backgroundColor = colors.background(true).colorRef
    val textColor = colors.content(enabled).colorRef

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The merging semantics and the background come before the caller's modifier in the chain.
        // So the background covers the full bounds, including any padding the caller adds.
        BasicTextField(
            state = state,
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .background(backgroundColor)
                .then(modifier),
            enabled = enabled,
            readOnly = false,
            inputTransformation = inputTransformation,
            textStyle = WWTextStyle.bodyLarge.styleRef.copy(color = textColor, textAlign = textAlign),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = onKeyboardAction,
            lineLimits = if (maxLines == 1) TextFieldLineLimits.SingleLine else TextFieldLineLimits.MultiLine(minLines, maxLines),
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor),
            outputTransformation = outputTransformation,
            decorator = object : TextFieldDecorator {
                @Composable
                override fun Decoration(innerTextField: @Composable (() -> Unit)) {
                    // Providing the same colors through LocalTextFieldColors lets content inside
                    // decorationBox read them without a parameter.
                    CompositionLocalProvider(
                        LocalTextFieldColors provides colors,
                    ) {
                        // Only the decorationBox decides where the inner text field is placed, so
                        // it must call innerTextField for the text to appear.
                        decorationBox.invoke(innerTextField)
                    }
                }
            },
        )

        // The underline sits below the field, inset by the default horizontal padding and 1 dp
        // thick. It takes borderColor, so it changes with focus, error and enabled state.
        if (showBorder) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = UnderlinedTextFieldDefaults.horizontalPadding.dimen)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = borderColor
            )
        }
    }
}
