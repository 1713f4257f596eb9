/*
 * Renders a login choice form: a password-login path with a reset-password link, an email field
 * with a button that sends a magic link, and a QR auto-login button at the end. The caller owns
 * the username and the email error. Each edit or autofill in the field is sent out through
 * onUsernameChanged, and the caller passes username and onEmailErrorField back in, which decide
 * whether the magic link button is enabled. Every button only forwards its tap to the matching
 * callback.
 */
package com.belvarex.login.entrypoint.ui.components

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.functional.isNull
import com.belvarex.login.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.autofill.autofill

/**
 * The magic link login form containing email field, email magic link button, and login with password button.
 *
 * @param emailMagicLink callback triggered upon user tap to send magic link
 * @param loginWithPassword callback triggered upon user tap to login with password
 * @param onUsernameChanged callback triggered when input content changes
 */
@Composable
fun BDSMagicLinkLoginView(
    username: String,
    emailMagicLink: () -> Unit,
    onUsernameChanged: (String) -> Unit,
    loginWithPassword: () -> Unit,
    onEmailErrorField: String? = null,
    onResetPasswordClick: () -> Unit,
    onAutoLoginClick: () -> Unit
) {
    // Most gaps reuse this one token; Spacing24 and Spacing40 separate the larger sections.
    val spacing = Spacing16
    Column(
        modifier = Modifier.padding(vertical = spacing.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WWText(
            text = stringResource(R.string.magic_link_title_two_options_to_choose_from),
            textStyle = WWTextStyle.labelLarge
        )
        VerticalSpace(height = spacing.dimen)

        WWText(text = stringResource(R.string.login_with_password_title_email_or_username))
        VerticalSpace(height = spacing.dimen)

        // This button does not depend on the entered email or its error, so it is always tappable.
        SecondaryButton(
            text = stringResource(R.string.login_with_password_button),
            onClick = loginWithPassword,
            modifier = Modifier.fillMaxWidth(),
            size = ButtonSize.LARGE,
        )
        VerticalSpace(height = spacing.dimen)

        // The test tag gives UI tests a fixed handle for the reset-password button.
        TextButton(
            text = stringResource(R.string.magic_link_login_forgot_password),
            onClick = onResetPasswordClick,
            size = ButtonSize.LARGE,
            modifier = Modifier.testTag("TAG_RESET_PASSWORD_BUTTON"),
        )
        VerticalSpace(height = Spacing24.dimen)

        WWText(
            text = stringResource(R.string.magic_link_subtitle_get_magic_link),
        )
        VerticalSpace(height = spacing.dimen)

        // The field's state is remembered from the first username only; later changes to username
        // do not reset the text shown, while autofill fills write the field and go to onUsernameChanged.
        val usernameState = rememberTextFieldState(username)
        // Both hasError and helperText come from onEmailErrorField, so any non-null message marks
        // the field as in error and shows that message as helper text.
        TextField(
            modifier = Modifier.autofill(
                autofillTypes = listOf(AutofillType.EmailAddress),
                onFill = {
                    usernameState.setTextAndPlaceCursorAtEnd(it)
                    onUsernameChanged(it)
                }
            ),
            label = stringResource(R.string.magic_link_login_email),
            state = usernameState,
            hasError = onEmailErrorField != null,
            helperText = onEmailErrorField,
            inputTransformation = InputTransformation {
                // The transformation runs on each edit and reports the field's full current text,
                // not the change, without altering it.
                onUsernameChanged(toString())
            }
        )
        VerticalSpace(height = spacing.dimen)

        val isButtonEnabled = username.isNotEmpty() && onEmailErrorField.isNull()
        PrimaryButton(
            text = stringResource(R.string.magic_link_email_button),
            onClick = emailMagicLink,
            size = ButtonSize.LARGE,
            enabled = isButtonEnabled,
            modifier = Modifier.fillMaxWidth()
        )
        VerticalSpace(height = Spacing40.dimen)

        // The QR auto-login button sits after a wider Spacing40 gap, set apart from the email
        // section.
        LoginUsingQRCodeButton(
            modifier = Modifier
                .fillMaxWidth(),
            onAutoLoginClick = onAutoLoginClick,
        )
    }
}
