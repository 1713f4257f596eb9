/*
 * Renders the search bar's editable single-line field with BasicTextField, wrapped in the outlined
 * decoration box but with an empty container, so no outline or background is drawn. The text lives
 * in the caller's TextFieldState. Typed input passes through the optional inputTransformation
 * before it reaches that state, while outputTransformation only changes what is displayed.
 * Pressing the keyboard's Search action calls onDone and then clears focus. The placeholder
 * depends on the caller-supplied isFocused flag, and the optional clear icon empties the same
 * state.
 */
package com.belvarex.designsystem.inputs.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.belvarex.designsystem.inputs.text.ClearIcon
import com.belvarex.designsystem.inputs.text.TextFieldColors
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle

@OptIn(ExperimentalFoundationApi::class)
internal class SearchBarTextField(
    private val colors: TextFieldColors,
    private val cursorColor: NamedColor,
    private val keyboardType: KeyboardType,
    private val state: TextFieldState,
    private val inputTransformation: InputTransformation?,
    private val interactionSource: MutableInteractionSource,
    private val outputTransformation: OutputTransformation?,
    private val onDone: () -> Unit,
    private val onFocusClear: FocusManager,
    private val shouldShowClearIcon: Boolean,
    private val placeholder: String?,
    private val isFocused: Boolean,
) {
    /**
     * The field is always enabled and editable, so disabled or read-only colors never apply here.
     */
    @Composable
    operator fun invoke() {
        // The text color comes from colors.content and replaces whatever color the body-large
        // style carries.
        val textStyle = WWTextStyle.bodyLarge.styleRef.copy(color = colors.content.colorRef)
        BasicTextField(
            state = state,
            modifier = Modifier
                .testTag("searchTextField")
                .fillMaxSize(),
            enabled = true,
            readOnly = false,
            inputTransformation = inputTransformation,
            textStyle = textStyle ,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction = ImeAction.Search,
            ),
            onKeyboardAction = KeyboardActionHandler {
                // onDone runs before focus is cleared, so the callback runs while the field still
                // has focus.
                onDone()
                // The injected FocusManager drops focus, which usually also hides the soft
                // keyboard.
                onFocusClear.clearFocus()
            },
            lineLimits = TextFieldLineLimits.SingleLine,
            interactionSource = interactionSource,
            cursorBrush =  SolidColor(value = cursorColor.colorRef),
            outputTransformation = outputTransformation,
            decorator = object : TextFieldDecorator {
                // BasicTextField supplies innerTextField, and the decoration must place it exactly
                // once for the typed text to appear.
                @Composable
                override fun Decoration(innerTextField: @Composable (() -> Unit)) {
                    // Display changes come only from outputTransformation, since no visual
                    // transformation is applied. The placeholder appears only when isFocused is
                    // false and the text is blank, so whitespace-only text such as "  " still
                    // shows it. A null placeholder shows nothing.
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = state.text.toString(),
                        innerTextField = innerTextField,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        singleLine = true,
                        enabled = true,
                        isError = false,
                        placeholder = {
                            if(!isFocused && state.text.isBlank())
                                placeholder?.let { PlaceholderText(placeholder = it) }
                        },
                        leadingIcon = { SearchIcon(tint = colors.icon) },
                        trailingIcon = if (shouldShowClearIcon) {
                            {
                                // Keying remember on state reuses one clear lambda across
                                // recompositions and creates a new one only when a different
                                // TextFieldState is passed.
                                val onClear = remember(state) { { state.clearText() } }
                                // The extra end padding keeps the clear icon away from the field's
                                // right edge.
                                ClearIcon(
                                    enabled = true,
                                    modifier = Modifier.padding(end = Spacing8.dimen),
                                    onTextCleared = onClear)
                            }
                        } else {
                            // Returning null leaves the trailing icon slot empty when
                            // shouldShowClearIcon is false.
                            null
                        },
                        contentPadding = WWPaddingValues(SearchDefaults.searchBarHorizontalPadding).paddingValues,
                        container = { }
                    )
                }
            },
        )

    }
}
