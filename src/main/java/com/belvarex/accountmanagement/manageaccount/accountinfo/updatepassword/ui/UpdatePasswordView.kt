/*
 * Renders the password-update screen from an UpdatePasswordState and reports user actions through
 * callbacks. While the state is loading, a centred loader replaces the form. Otherwise the form
 * shows a password field, three rule-status rows and an update button. Field text goes out through
 * onPasswordChanged, and the caller returns new state such as rule statuses, enablement and
 * errors. Errors appear either as helper text under the field or as a dialog, and
 * onPasswordUpdated fires when passwordUpdated becomes true.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.RedundantPasswordException
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation.UpdatePasswordState
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.ShowErrorDialog
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.login.domain.EmptyPasswordException
import com.belvarex.foundation.auth.networking.elevatedlogin.InvalidElevatedLoginTokenException
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatusField
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.autofill.autofill
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * The password parameter seeds the field and keys the accessibility announcement, while headerText
 * defaults to the same tab string used for the field label.
 */
@Composable
internal fun UpdatePasswordView(
    state: UpdatePasswordState,
    onPasswordChanged: (String) -> Unit,
    onUpdateClick: () -> Unit,
    onPasswordUpdated: () -> Unit,
    onNavigationClick: () -> Unit,
    password: String = "",
    headerText: String = stringResource(R.string.account_management_password_tab)
) {

    // The list order must match the passwordCriteriaStatus indices, because the announcement
    // effect looks up strings by index. That means the status list can hold no more than three
    // entries, and the rule rows below read entries 0 to 2, so it needs exactly three.
    val passwordChecksStrings = listOf(
        stringResource(R.string.account_recovery_password_rule_one),
        stringResource(R.string.account_recovery_password_rule_two),
        stringResource(R.string.account_recovery_password_rule_three)
    )

    // This value is recomputed on every recomposition and is only non-null for an empty password.
    // It becomes the field's helper text and error flag, while the other error types go to a
    // dialog instead.
    var errorMsg: String? = null

    // The specific exception branches come before else, so only unmatched errors reach the generic
    // dialog. An invalid elevated-login token also navigates away when its dialog is dismissed.
    when (state.error) {
        is EmptyPasswordException -> errorMsg = stringResource(R.string.login_screen_alert_dialog_password_null)
        is InvalidElevatedLoginTokenException -> ShowErrorDialog(error = state.error, onDismiss = { onNavigationClick() })
        is RedundantPasswordException -> ShowErrorDialog(error = state.error)
        // With no error, the helper text clears and hasError becomes false.
        null -> errorMsg = null
        else -> ShowErrorDialog(error = state.error)
    }

    // This runs when passwordUpdated becomes true, not on every recomposition, so onPasswordUpdated
    // is called once per update.
    LaunchedEffect(state.passwordUpdated) {
        // This guard is needed because the effect also runs on first composition with false, and
        // again whenever the flag flips back to false.
        if (state.passwordUpdated) {
            onPasswordUpdated()
        }
    }

    // The header's back action is disabled while loading.
    Scaffold(
        topBar = {
            ManageAccountHeader(
                headerText = headerText,
                onNavigationClick = onNavigationClick,
                backEnabled = !state.isLoading
            )
        }
    ) { paddingValues ->
        val spacing = Spacing16
        // The sheet keeps a minimum height of 230dp, so it stays at that size whether it shows the
        // loader or the form.
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .defaultMinSize(minHeight = 230.dp)
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef)
                .padding(spacing.dimen),
            contentAlignment = Alignment.TopStart
        ) {
            // Loading removes the form from composition, so its remembered values are dropped.
            // When loading ends, the field is recreated from the password parameter and the
            // description resets.
            if (state.isLoading) {
                CoinLoader(modifier = Modifier
                    .align(Alignment.Center)
                    .testTag("update_password_screen_loading"))
            } else {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val accessibilityFieldText = stringResource(R.string.account_management_password_accessibility_field)
                    // The description starts as the generic field text. The effect below replaces
                    // it with the rules that are not yet met.
                    var contentDescriptionChecks by remember { mutableStateOf(accessibilityFieldText) }

                    WWText(
                        text = stringResource(R.string.account_management_password_tab),
                        modifier = Modifier.testTag("update_password_screen_label"),
                        style = WWTextStyle.labelLarge
                    )
                    // Once typing pauses, announce the password rules that are not met yet
                    LaunchedEffect(key1 = password) {
                        // For an empty password the current description is kept, and no rules are
                        // announced.
                        if (password.isEmpty()) {
                            return@LaunchedEffect
                        }
                        // A new password value cancels this coroutine and starts it again, which
                        // restarts the wait. For example, typing "ab" and then "abc" within 3
                        // seconds means only the "abc" run reaches the update.
                        delay(3000)
                        // The unmet rule strings are joined with no separator. For statuses [MET,
                        // unmet, unmet] the result is rule two followed by rule three, and if all
                        // rules are met the description becomes empty.
                        contentDescriptionChecks = ""
                        state.passwordCriteriaStatus.forEachIndexed { index, status ->
                            if (status != PasswordCriteriaStatus.CRITERIA_MET) {
                                contentDescriptionChecks = contentDescriptionChecks + passwordChecksStrings[index]
                            }
                        }
                    }

                    // The password only sets the initial text. Later changes to that parameter do
                    // not overwrite what the user has typed.
                    val textFieldState = rememberTextFieldState(password)

                    // snapshotFlow emits the current text right away, so onPasswordChanged also
                    // receives the initial value on first composition. Keying on the text restarts
                    // the collector on each change.
                    LaunchedEffect(key1 = textFieldState.text) {
                        snapshotFlow { textFieldState.text }
                            .collectLatest { text ->
                                onPasswordChanged(text.toString())
                            }
                    }

                    VerticalSpace(spacing.dimen)

                    TextField(
                        label = stringResource(R.string.account_management_update_password_input_hint),
                        state = textFieldState,
                        modifier = Modifier
                            .testTag("update_password_screen_input_view")
                            .focusRequester(focusRequester = FocusRequester())
                            .fillMaxWidth()
                            .autofill(
                                listOf(AutofillType.Password, AutofillType.NewPassword),
                                onFill = { text -> textFieldState.setTextAndPlaceCursorAtEnd(text) })
                            .semantics {
                                // Because the live region is assertive, each change to
                                // contentDescriptionChecks is announced by accessibility services.
                                contentDescription = contentDescriptionChecks
                                liveRegion = LiveRegionMode.Assertive
                            },
                        hasError = !errorMsg.isNullOrEmpty(),
                        helperText = errorMsg,
                        onKeyboardAction = remember(onUpdateClick) {
                            // The remember call is keyed on onUpdateClick, so the handler is
                            // rebuilt only when that callback changes. The keyboard action then
                            // calls the same update callback as the button.
                            KeyboardActionHandler {
                                onUpdateClick()
                            }
                        },
                        type = TextFieldType.Password,
                    )
                    VerticalSpace(Spacing20.dimen)
                    // Each of the three rows reads a fixed index that matches its rule string in
                    // passwordChecksStrings.
                    PasswordCriteriaStatusField(
                        status = state.passwordCriteriaStatus[0],
                        criteriaDescription = R.string.account_recovery_password_rule_one,
                        modifier = Modifier.testTag("update_password_screen_password_first_rule")
                    )
                    PasswordCriteriaStatusField(
                        status = state.passwordCriteriaStatus[1],
                        criteriaDescription = R.string.account_recovery_password_rule_two,
                        modifier = Modifier.testTag("update_password_screen_password_second_rule")
                    )
                    PasswordCriteriaStatusField(
                        status = state.passwordCriteriaStatus[2],
                        criteriaDescription = R.string.account_recovery_password_rule_three,
                        modifier = Modifier.testTag("update_password_screen_password_third_rule")
                    )
                    VerticalSpace(Spacing20.dimen)
                    // Whether the button is enabled depends only on state.updateEnabled, which the
                    // caller derives.
                    PrimaryButton(
                        text = stringResource(R.string.account_management_update_button),
                        onClick = onUpdateClick,
                        enabled = state.updateEnabled,
                        size = ButtonSize.LARGE,
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("update_password_screen_update_button"),
                    )
                }
            }
        }
    }
}
