/*
 * Draws the login form: while loading it shows only a centred coin loader, and otherwise a column
 * with either a login-type summary or a username field, then a password field, a login button and
 * a reset-password text button. Typing and autofill both report text upward through the change
 * callbacks. The caller holds the values and errors and passes them back in, which sets the error
 * styling and whether login is enabled. The text each field shows lives in remembered field states
 * seeded from the incoming username and password.
 */
package com.belvarex.login.regularlogin.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.functional.isNull
import com.belvarex.login.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.uicomponents.autofill.autofill

/**
 * The caller must feed the values reported by onUsernameChanged and onPasswordChange back in as
 * username and password; otherwise the login button can never become enabled.
 */
@Composable
fun BDSLoginContentView(
    modifier: Modifier = Modifier,
    loginType: String = "",
    email: String = "",
    username: String = "",
    password: String = "",
    usernameError: String? = null,
    passwordError: String? = null,
    isLoading: Boolean = false,
    loginTypeViewVisibility: Boolean = false,
    onUsernameChanged: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onResetPasswordClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(WWTheme.systemTokens.bgGrey.colorRef),
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, the form leaves composition and the remembered field states are
        // discarded. When loading ends they are seeded again from the current username and
        // password.
        if (isLoading) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                CoinLoader()
            }
        } else {
            Column(
                modifier = Modifier.padding(horizontal = Spacing16.dimen),
                verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                horizontalAlignment = Alignment.Start
            ) {
                VerticalSpace(-Spacing8.dimen)
                // Shadows the email parameter for the summary text. An empty email falls back to
                // username, so email "" and username "ann" show "ann".
                val email = email.ifEmpty { username }
                // The two branches are exclusive: a visible type view replaces the username field,
                // and the username check below is then skipped.
                if (loginTypeViewVisibility) {
                    BDSLoginTypeView(loginType = loginType, loginTypeText = email)
                }
                if (loginTypeViewVisibility.not()) {
                    // username only sets the initial text. Later changes to the parameter do not
                    // rewrite what the field shows.
                    val usernameState = rememberTextFieldState(username)
                    // The input transformation runs on each user edit with the edit buffer as
                    // receiver, so toString() reports the proposed text. Autofill writes the state
                    // directly, which bypasses the transformation, so onFill calls the callback
                    // itself.
                    TextField(
                        modifier = Modifier.autofill(
                            autofillTypes = listOf(AutofillType.Username),
                            onFill = {
                                usernameState.setTextAndPlaceCursorAtEnd(it)
                                onUsernameChanged(it)
                            }
                        ),
                        label = stringResource(R.string.username),
                        state = usernameState,
                        helperText = usernameError,
                        hasError = usernameError != null,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        inputTransformation = { onUsernameChanged(toString()) }
                    )
                }
                // Seeded once from password, like the username state, and reseeded only when this
                // branch re-enters composition.
                val passwordState = rememberTextFieldState(password)
                TextField(
                    modifier = Modifier.autofill(
                        autofillTypes = listOf(AutofillType.Password),
                        onFill = {
                            passwordState.setTextAndPlaceCursorAtEnd(it)
                            onPasswordChange(it)
                        }
                    ),
                    label = stringResource(R.string.password),
                    state = passwordState,
                    hasError = passwordError != null,
                    helperText = passwordError,
                    type = TextFieldType.Password,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    inputTransformation = { onPasswordChange(toString()) }
                )

                // Both checks require that no error is set and the value is non-empty. The
                // login-type view forces the username check to true. Example: type view shown,
                // password "x", no password error gives enabled even when username is "".
                val isPasswordNotNullAndNotEmpty = passwordError.isNull() && password.isNotEmpty()
                val isUsernameNotNullAndNotEmpty =
                    if (loginTypeViewVisibility) true else usernameError.isNull() && username.isNotEmpty()

                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onLoginClick,
                    text = stringResource(R.string.login),
                    size = ButtonSize.LARGE,
                    enabled = isPasswordNotNullAndNotEmpty && isUsernameNotNullAndNotEmpty,
                )

                // Always enabled and shown, whatever the fields contain.
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onResetPasswordClick,
                    text = stringResource(R.string.identity_cleanup_account_recovery_login),
                    size = ButtonSize.LARGE
                )

                // Adds Spacing20 below the buttons on top of the Spacing16 gap from spacedBy.
                VerticalSpace(Spacing20.dimen)
            }
        }
    }
}
