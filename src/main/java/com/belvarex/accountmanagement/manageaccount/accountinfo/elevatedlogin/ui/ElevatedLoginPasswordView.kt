/*
 * Shows a password entry step with a field, a Continue button and a forgot-password link. The
 * caller owns the password value: typing and autofill both report the new text through
 * onPasswordChange, and the caller's password then controls whether Continue is enabled. A
 * non-null errorMsg turns the field into its error state and shows the message as helper text.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.belvarex.accountmanagement.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.uicomponents.autofill.autofill

@Composable
internal fun ElevatedLoginPasswordView(
    password: String,
    errorMsg: String?,
    onPasswordChange: (String) -> Unit,
    onContinue: () -> Unit = {},
    onForgotPassClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = Spacing20.dimen),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The password argument only seeds the initial text. Later changes to it do not overwrite
        // what is already in the field.
        val passwordState = rememberTextFieldState(password)
        TextField(
            label = stringResource(R.string.password),
            state = passwordState,
            hasError = errorMsg != null,
            helperText = errorMsg,
            type = TextFieldType.Password,
            onKeyboardAction = {
                onContinue()
            },
            inputTransformation = InputTransformation { onPasswordChange(toString()) },
            modifier =
                Modifier
                    .autofill(
                        autofillTypes = listOf(AutofillType.Password),
                        onFill = {
                            passwordState.setTextAndPlaceCursorAtEnd(it)
                            onPasswordChange(it)
                        },
                    ).semantics {
                        // Accessibility services announce changes to this node right away, such as
                        // a newly shown error.
                        liveRegion = LiveRegionMode.Assertive
                    },
        )

        Spacer(Spacing24.dimen)

        // The keyboard action calls onContinue even when the field is empty. This button calls it
        // only once the caller's password is non-empty.
        SecondaryButton(
            text = stringResource(R.string.account_management_continue_button),
            enabled = password.isNotEmpty(),
            onClick = { onContinue() },
            modifier = Modifier.fillMaxWidth(),
            size = ButtonSize.LARGE,
        )
        Spacer(Spacing8.dimen)
        TextButton(
            text = stringResource(R.string.account_management_elevated_login_forgot_password),
            onClick = { onForgotPassClick() },
            size = ButtonSize.LARGE,
        )
    }
}
