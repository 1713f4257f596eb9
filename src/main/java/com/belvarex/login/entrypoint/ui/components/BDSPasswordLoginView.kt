/*
 * Draws the centered username step of a login screen: a text field, a primary next button and a
 * reset-password text button, with spacing between them. The field keeps its own text state,
 * seeded once from username. Each user edit and each autofill sends the new text back through
 * onUsernameChanged. The caller then passes username and usernameError back in, and those two
 * values alone decide whether the next button is enabled.
 */
package com.belvarex.login.entrypoint.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.login.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.uicomponents.autofill.autofill

@Composable
fun BDSPasswordLoginView(
    username: String = "",
    usernameError: String? = null,
    onUsernameChanged: (String) -> Unit,
    onLoginClick: () -> Unit,
    onResetPasswordClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(Spacing32.dimen)
        // initialText is used only when the state is first remembered. Later username values do
        // not overwrite the field, so field and caller stay in step only through
        // onUsernameChanged.
        val usernameState = rememberTextFieldState(initialText = username)
        var emailInputModifier = Modifier
            .autofill(listOf(AutofillType.EmailAddress, AutofillType.Username)) {
                // An InputTransformation is not applied to programmatic edits like this one, so
                // the callback is called here directly.
                usernameState.setTextAndPlaceCursorAtEnd(it)
                onUsernameChanged(it)
            }
            .testTag("TAG_USERNAME_INPUT_VIEW")
        TextField(
            modifier = emailInputModifier,
            label = stringResource(R.string.identity_cleanup_hint_text),
            state = usernameState,
            hasError = usernameError.isNotNull(),
            helperText = usernameError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            inputTransformation = InputTransformation { onUsernameChanged(toString()) }
        )
        VerticalSpace(Spacing16.dimen)

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("TAG_NEXT_BUTTON"),
            text = stringResource(R.string.identity_cleanup_next_text),
            enabled = (username.isNotEmpty() && usernameError.isNull()),
            size = ButtonSize.LARGE,
            onClick = onLoginClick
        )

        VerticalSpace(Spacing16.dimen)
        TextButton(
            modifier = Modifier
                .testTag("TAG_RESET_PASSWORD_BUTTON"),
            text = stringResource(R.string.identity_cleanup_account_recovery_login),
            size = ButtonSize.LARGE,
            onClick = onResetPasswordClick
        )
    }
}
