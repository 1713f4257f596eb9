/*
 * Shows one labelled input field for the signup account form and connects a design-system
 * TextField to a caller callback, autofill, focus and validation error display. BDSInputTextField
 * keeps its own text state, seeded from value. It sends every user edit and every autofill to
 * onTextChanged, and shows helper text that getErrorString builds from the InputField's validation
 * error.
 */
package com.belvarex.signup.account.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.foundation.auth.validation.ValidationError
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.signup.account.domain.model.ValidationErrorStringModel
import com.belvarex.signup.account.validation.InputField
import com.belvarex.uicomponents.autofill.autofill

@Composable
fun BDSInputTextField(
    modifier: Modifier = Modifier,
    value: String?,
    @StringRes hintText: Int,
    inputField: InputField?,
    autoFillType: AutofillType,
    errorStrings: ValidationErrorStringModel,
    imeAction: ImeAction = ImeAction.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    textFieldType: TextFieldType = TextFieldType.SingleLine,
    focusRequester: FocusRequester,
    requestFocus: Boolean = false,
    onImeActionClick: () -> Unit = {},
    onTextChanged: (String) -> Unit,
    testTag: String? = null
) {
    // The caller's modifier goes to the TextField, not this Column; merging descendants makes the
    // field and its helper text one accessibility node.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val errorString = getErrorString(inputField, errorStrings)

        // The state is remembered, so value seeds the text only on first composition; later
        // changes to value do not replace what the field shows.
        val textFieldState = rememberTextFieldState(initialText = value ?: "")
        // Autofill writes the text in code, so the input transformation does not run for it;
        // onFill therefore sets the text and calls onTextChanged itself.
        TextField(
            label = `$InternalALPlugin`.getStringCompose(hintText),
            state = textFieldState,
            inputTransformation = InputTransformation {
                // The transformation only reports the edited text and never changes the buffer, so
                // every keystroke is passed on unchanged.
                onTextChanged(this.toString())
            },
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .autofill(
                    autofillTypes = listOf(autoFillType),
                    onFill = {
                        textFieldState.setTextAndPlaceCursorAtEnd(it)
                        onTextChanged(it)
                    }).testTag(testTag ?: ""),
            hasError = errorString.isNotNull(),
            helperText = errorString,
            type = textFieldType,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            onKeyboardAction = { onImeActionClick() },
        )

        if (requestFocus) {
            // The Unit key makes the request run once each time requestFocus turns true, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}

@Composable
private fun getErrorString(
    inputField: InputField?,
    errorStrings: ValidationErrorStringModel
): String? {
    // A missing InputField, a null error, NO_ERROR and NO_INPUT all give null, so hasError is
    // false and no helper text shows; for example, an untouched field reporting NO_INPUT shows no
    // error.
    return if (inputField?.error.isNull() || inputField?.error == ValidationError.NO_ERROR
        || inputField?.error == ValidationError.NO_INPUT
    )
        null
    else {
        // Error values not listed here fall back to genericError; the chosen resource id is then
        // resolved to text during composition.
        when (inputField?.error) {
            ValidationError.REQUIRED -> errorStrings.required
            ValidationError.INVALID -> errorStrings.invalid
            ValidationError.NOT_AVAILABLE -> errorStrings.notAvailable
            ValidationError.TOO_SHORT -> errorStrings.tooShort
            else -> errorStrings.genericError
        }
    }?.let { `$InternalALPlugin`.getStringCompose(it) }
}
