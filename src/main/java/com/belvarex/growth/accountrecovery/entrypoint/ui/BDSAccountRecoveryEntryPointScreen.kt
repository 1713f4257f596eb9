/*
 * Renders an account recovery entry screen that shows a centred loader while loading, and
 * otherwise a back header, a title, a username field and a continue button. The field keeps its
 * own editable state, seeded once from the config's username, and each edit is sent out through
 * onUsernameChanged so the caller can update the config. The field's error styling and the
 * button's enabled state are read from the config, not from the local field state. Back navigation
 * and continue are plain callbacks from the caller.
 */
package com.belvarex.growth.accountrecovery.entrypoint.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.functional.isNull
import com.belvarex.growth.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.uicomponents.autofill.autofill

import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun BDSAccountRecoveryEntryPointScreen(
    headerConfig: CommonLoginHeaderConfig,
    recoveryConfig: AccountRecoveryEntryPointConfig,
    continueButtonClicked: () -> Unit,
    onUsernameChanged: (String) -> Unit,
) {
    // The initial text is used only on first composition, so later changes to
    // recoveryConfig.username do not overwrite what the user typed. Because this state is created
    // outside the loading branch, the typed text survives the loader being shown and hidden.
    val username = rememberTextFieldState(recoveryConfig.username)

    // Forwards every edit of the username field to the caller.
    LaunchedEffect(username.text) {
        // The effect is keyed on the text, so each edit restarts it. snapshotFlow emits the
        // current value when collection starts, so the seeded username is also reported once on
        // first composition.
        snapshotFlow { username.text }
            .collectLatest {
                onUsernameChanged(it.toString())
            }
    }

    Box(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .fillMaxSize(),
    ) {
        // While loading, only the loader is composed, so the field and button cannot be used until
        // loading ends.
        if (recoveryConfig.isLoading) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                CoinLoader()
            }
        } else {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // The header has no visible title and only supplies the back action.
                SecondaryHeader(
                    title = "",
                    onBackPressed = headerConfig.onNavIconClick,
                )
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = Spacing16.dimen, top = Spacing24.dimen, end = Spacing16.dimen),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        TitleLarge(titleText = stringResource(R.string.account_recovery_mode_header))
                        VerticalSpace(Spacing32.dimen)
                        // Autofill accepts either an email address or a username. onFill writes
                        // into the same state as typing, so filled values also reach
                        // onUsernameChanged through the effect above.
                        TextField(
                            modifier = Modifier.autofill(
                                autofillTypes = listOf(AutofillType.EmailAddress, AutofillType.Username),
                                onFill = { username.setTextAndPlaceCursorAtEnd(it) },
                            ),
                            label = stringResource(R.string.identity_cleanup_hint_text),
                            state = username,
                            hasError = !recoveryConfig.error.isNullOrEmpty(),
                            helperText = recoveryConfig.error,
                        )
                        VerticalSpace(Spacing16.dimen)
                        // Enabling uses the config's username, which may lag the field until the
                        // caller feeds the change back. For example, the field holds "a" and the
                        // button stays disabled until the config carries "a" and error passes
                        // isNull().
                        PrimaryButton(
                            onClick = continueButtonClicked,
                            text = stringResource(R.string.account_recovery_entry_point_button_text),
                            size = ButtonSize.LARGE,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("account-recovery-continue-button"),
                            enabled = recoveryConfig.username.isNotEmpty() &&
                                recoveryConfig.error.isNull(),
                        )
                    }
                }
            }
        }
    }
}
