/*
 * Renders the sheet for changing a username or an email: a header picked by the mode, the current
 * value, an input for the new value and an update button. The caller owns the new value, the error
 * text, the enabled flag and the loading flag. The input reports each edit back through
 * onUsernameOrEmailChanged, and the button only forwards onUpdateClick. While loading, a centred
 * loader replaces the whole form.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.accountmanagement.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.autofill.autofill

/**
 * The 230dp minimum height holds in both states, so swapping the form for the small loader does
 * not collapse the sheet.
 */
@Composable
internal fun UpdateUsernameOrEmailContentView(
    updateUsernameOrEmail: UpdateUsernameOrEmail,
    usernameOrEmail: String,
    newUsernameOrEmail: String,
    modifier: Modifier = Modifier,
    @Suppress("RedundantNullableReturnType")
    errorMsg: String? = null,
    onUsernameOrEmailChanged: (String) -> Unit,
    updateEnabled: Boolean = false,
    isLoading: Boolean = false,
    onUpdateClick: () -> Unit,
) = Box(
    modifier
        .defaultMinSize(minHeight = 230.dp)
        .fillMaxWidth()
        .background(WWTheme.systemTokens.fillSheet.colorRef)
        .padding(Spacing16.dimen),
    contentAlignment = Alignment.TopStart
) {
    // The form leaves composition while loading, so its remembered field state is dropped and
    // starts again from newUsernameOrEmail once loading ends.
    if (isLoading) {
        CoinLoader(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("update_username_or_email_loading")
        )
    } else {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            WWText(
                modifier = Modifier.testTag("update_username_or_email_email_label"),
                text = stringResource(
                    when (updateUsernameOrEmail) {
                        // Both when expressions must cover every enum value, so adding a mode will
                        // not compile until labels are chosen here and below.
                        UpdateUsernameOrEmail.Username -> R.string.account_management_username_label
                        UpdateUsernameOrEmail.Email -> R.string.account_management_email_label
                    }
                ),
                style = WWTextStyle.headerSmall
            )
            Spacer(Spacing16.dimen)
            WWText(
                text = usernameOrEmail,
                modifier = Modifier.testTag("update_username_or_email_old_value"),
                color = WWTheme.systemTokens.textGreyInverse
            )
            Spacer(Spacing20.dimen)

            val newUsernameOrEmailLabel = stringResource(
                when (updateUsernameOrEmail) {
                    UpdateUsernameOrEmail.Username -> R.string.account_management_new_username_label
                    UpdateUsernameOrEmail.Email -> R.string.account_management_new_email_label
                }
            )

            // The initial text is read only when the state is first created, so later changes to
            // newUsernameOrEmail do not overwrite what the user has typed.
            val textFieldState = rememberTextFieldState(newUsernameOrEmail)

            // Reports the current buffer text on every edit
            val inputTransformer = remember(onUsernameOrEmailChanged) {
                // This is keyed on the callback so that a new lambda from the caller replaces the
                // one captured here. The buffer is never changed, so the transformation only
                // observes the text.
                InputTransformation {
                    onUsernameOrEmailChanged(toString())
                }
            }

            // Autofill writes to the state programmatically, and the input transformation does not
            // run for that, so onFill reports the value itself. Error styling is on only when
            // errorMsg has text, and the same message is shown as helper text.
            TextField(
                modifier = Modifier
                    .testTag("update_username_or_email_input_view")
                    .autofill(
                        autofillTypes = listOf(
                            AutofillType.Username,
                            AutofillType.NewUsername,
                            AutofillType.EmailAddress
                        ),
                        onFill = { value ->
                            textFieldState.setTextAndPlaceCursorAtEnd(value)
                            onUsernameOrEmailChanged(value)
                        }
                    ),
                state = textFieldState,
                label = newUsernameOrEmailLabel,
                hasError = !errorMsg.isNullOrEmpty(),
                helperText = errorMsg,
                inputTransformation = inputTransformer
            )
            Spacer(Spacing24.dimen)
            // Whether the button is enabled comes only from the caller; this view does not check
            // the input before allowing a click.
            PrimaryButton(
                onClick = onUpdateClick,
                text = stringResource(R.string.account_management_update_button),
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("update_username_or_email_update_button"),
                enabled = updateEnabled
            )
        }
    }
}
