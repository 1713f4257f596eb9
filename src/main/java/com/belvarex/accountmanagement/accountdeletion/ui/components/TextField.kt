/*
 * Draws a single-line outlined text input with a hint label and an optional error message beneath
 * it. The typed text lives in this composable's own saved state, and the caller only hears about
 * each change through onTextChange. A non-null errorMsg switches the field to its error colors and
 * shows the message below it. Pressing the keyboard's Done action calls onImeActionDoneClick.
 */
package com.belvarex.accountmanagement.accountdeletion.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.belvarex.accountmanagement.R
import com.belvarex.theme.WWTheme

@Composable
internal fun TextField(
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    enabled: Boolean = true,
    errorMsg: String? = null,
    onImeActionDoneClick : () -> Unit
) {

    // The text starts empty and is saved across recomposition and configuration changes. The
    // caller cannot set or clear it, because no value parameter feeds it.
    var text by rememberSaveable { mutableStateOf("") }

    // Merging descendants makes the field and its error text one accessibility node. The caller's
    // modifier goes to the OutlinedTextField, not to this Column.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.semantics(mergeDescendants = true) {}
    ) {

        // The error label and error border colors apply only while isError is true, that is, while
        // errorMsg is non-null.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = colorResource(id = R.color.editTextAccent),
            focusedBorderColor = colorResource(id = R.color.textButtonPrimaryLightText),
            unfocusedBorderColor = colorResource(id = R.color.ww570),
            focusedLabelColor = colorResource(id = R.color.textButtonPrimaryLightText),
            unfocusedLabelColor = colorResource(id = R.color.ww570),
            textColor = colorResource(id = R.color.ww000),
            errorLabelColor = colorResource(id = R.color.ww410),
            errorBorderColor = colorResource(id = R.color.ww410)
        )

        // onValueChange updates the local state first, so the field shows each keystroke, and then
        // passes the same string to the caller.
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                onTextChange(text)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    onImeActionDoneClick()
                }
            ),
            singleLine = true,
            isError = errorMsg != null,
            enabled = enabled,
            label = {
                if (hint != null) {
                    // The label is drawn only when hint is non-null. Its explicit color takes
                    // precedence over the focused and unfocused label colors set above.
                    Text(text = hint, color = colorResource(id = R.color.ww540))
                }
            },
            colors = colors,
            modifier = modifier.fillMaxWidth()
        )

        // The message appears only when errorMsg is non-null, and its test tag lets UI tests find
        // it.
        errorMsg?.let { error ->
            Text(
                text = error,
                style = WWTheme.legacyTypography.material.caption,
                color = colorResource(id = R.color.ww410),
                modifier = Modifier.testTag("TAG_TEXT_FIELD_ERROR")
            )
        }
    }
}
