/*
 * Builds the outlined decoration around the comment input: it wraps the raw field from a basic
 * text field in Material's outlined decoration, adding a placeholder hint and a custom container.
 * The shared text state decides whether the placeholder shows, and one interaction source created
 * here is handed to both the decoration and the container.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import com.belvarex.community.R
import com.belvarex.theme.WWTheme

internal class CommentsBottomSheetDecorationBox(
    private val textFieldValue: MutableState<TextFieldValue>
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Remembered so the same source survives recomposition, letting the decoration and its
        // container read a single interaction stream.
        val interactionSource = remember { MutableInteractionSource() }
        // Only the text is passed, and the placeholder appears while it is empty, so an empty
        // field shows the hint and typing one letter hides it.
        OutlinedTextFieldDefaults.DecorationBox(
            value = textFieldValue.value.text,
            visualTransformation = VisualTransformation.None,
            innerTextField = CommentsBottomSheetInnerTextField(innerTextField),
            enabled = true,
            singleLine = false,
            interactionSource = interactionSource,
            placeholder = {
                Text(
                    text = stringResource(id = R.string.write_comment_input_hint),
                    color = WWTheme.systemTokens.textPlaceholder.colorRef
                )
            },
            container = CommentsBottomSheetTextFieldContainer(interactionSource)
        )
    }
}
