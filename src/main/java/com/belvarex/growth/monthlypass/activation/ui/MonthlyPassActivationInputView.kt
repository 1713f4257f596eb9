/*
 * Renders a single-line text field for monthly pass activation input, with an optional error
 * caption below it and a trailing icon that switches between a barcode button and a clear button.
 * Typed text first passes an optional length check and then updateText, which strips non-digits
 * for numeric keyboards. It is then stored locally and reported through onTextChange. The last
 * known focus state and the current text choose the icon through updateTrailingIcon. That runs on
 * each focus change, after each edit once a focus state is known, and after a clear.
 */
package com.belvarex.growth.monthlypass.activation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.growth.R
import com.belvarex.theme.WWTheme

@Composable
fun MonthlyPassActivationInputView(
    modifier: Modifier = Modifier,
    text: String? = "",
    onTextChange: (String) -> Unit,
    label: String,
    enabled: Boolean = true,
    onImeActionDoneClick: () -> Unit = {},
    onImeActionNextClick: () -> Unit = {},
    maxLength: Int? = null,
    errorMsg: String? = null,
    focusRequester: FocusRequester = FocusRequester(),
    inputType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    onTrailingIconClick: () -> Unit = {},
    barcodeEnabled: Boolean = true
) {
    // The text parameter only seeds this value: rememberSaveable keeps its first value, so later
    // changes to text from the caller don't replace what is shown, while every edit made here goes
    // out through onTextChange.
    var textValue by rememberSaveable { mutableStateOf(text ?: "") }
    var trailingIcon by rememberSaveable { mutableStateOf(R.drawable.ic_barcode) }
    // Stays null until the first focus event, so edits made before then leave the icon as the
    // barcode.
    var focusState: FocusState? by rememberSaveable { mutableStateOf<FocusState?>(null) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextField(
            value = textValue,
            onValueChange = { textChange ->
                if (maxLength != null) {
                    // The limit is checked on the raw input before digit filtering: with maxLength
                    // 4 and a Number keyboard, "12a3" passes and is stored as "123", while "12a34"
                    // is dropped whole and the previous text stays.
                    if (textChange.length <= maxLength) {
                        updateText(textChange, inputType) {
                            textValue = it
                            onTextChange(textValue)
                        }
                    }
                } else {
                    updateText(textChange, inputType) {
                        textValue = it
                        onTextChange(textValue)
                    }
                }
                focusState?.let { updateTrailingIcon({ trailingIcon = it }, textValue, it) }
            },
            modifier = modifier
                .fillMaxWidth()
                .semantics {

                }
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Kept so that edits and the clear button can recompute the icon later, since
                    // they don't receive focus events themselves.
                    focusState = it
                    updateTrailingIcon({ trailingIcon = it }, textValue, it)
                }
                .testTag("input_field"),
            enabled = enabled,
            label = { Text(text = label, color = colorResource(R.color.ww540)) },
            trailingIcon = {
                if (barcodeEnabled || (focusState?.hasFocus == true && textValue.isNotEmpty())) {
                    // Shown when barcodeEnabled is true, or when the field has focus and text,
                    // which is the same condition that selects the clear icon; with barcodeEnabled
                    // false the button disappears once that condition stops holding.
                    IconButton(
                        onClick = {
                            if (trailingIcon == R.drawable.ic_cancel_ww540_24dp) {
                                // A tap on the clear icon empties the text, tells the caller and
                                // recomputes the icon; with focus still held and the text now
                                // empty, it goes back to the barcode.
                                textValue = ""
                                onTextChange(textValue)
                                focusState?.let { updateTrailingIcon({ trailingIcon = it }, textValue, it) }
                            } else {
                                // Any other icon, which here is the barcode, hands the tap to the
                                // caller.
                                onTrailingIconClick()
                            }
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = trailingIcon),
                            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.password),
                            tint = WWTheme.wwColors.ww540
                        )
                    }
                }
            },
            isError = errorMsg != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = inputType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = { onImeActionDoneClick() },
                onNext = { onImeActionNextClick() }
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(R.color.ww000),
                backgroundColor = Color.Transparent,
                cursorColor = colorResource(R.color.editTextAccent),
                focusedIndicatorColor = colorResource(R.color.textButtonPrimaryLightText),
                unfocusedIndicatorColor = colorResource(R.color.ww570),
                errorIndicatorColor = colorResource(R.color.ww410),
                focusedLabelColor = colorResource(R.color.textButtonPrimaryLightText),
                unfocusedLabelColor = colorResource(R.color.ww570),
                errorLabelColor = colorResource(R.color.ww410)
            ),
        )

        // Besides showing this caption, a non-null errorMsg also switches the field to its error
        // colors through isError.
        if (errorMsg != null) {
            Caption1(
                text = errorMsg,
                color = colorResource(R.color.ww410)
            )
        }
    }
}

/**
 * Passes the result to block instead of returning it, so callers store and report it in one step;
 * only KeyboardType.Number filters, so "4a-7" becomes "47", and other types pass the text
 * unchanged.
 */
private fun updateText(s: String, inputType: KeyboardType, block: (String) -> Unit) {
    var textValue = s
    if (inputType == KeyboardType.Number) textValue = s.filter { it.isDigit() }
    block(textValue)
}

// Clear icon while focused with text entered, barcode icon otherwise.
private fun updateTrailingIcon(block: (Int) -> Unit, textValue: String, it: FocusState) {
    // For example, focused with "12" gives the clear icon, while unfocused with "12", or focused
    // with "", gives the barcode.
    val trailingIcon = if (it.hasFocus && textValue.isNotEmpty()) {
        R.drawable.ic_cancel_ww540_24dp
    } else {
        R.drawable.ic_barcode
    }
    block(trailingIcon)
}
