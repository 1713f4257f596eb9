/*
 * Renders the password-reset step of account recovery as a Compose screen: a loader, or a header
 * with the email, username, optional other-accounts link, a password field, three rule indicators
 * and a submit button. The password text is held locally in a TextFieldState and sent to the
 * caller through onPasswordChange. The caller returns per-rule results inside
 * config.passwordCriteria, which drives the indicators, the button's enabled state and a delayed
 * accessibility announcement. Other user actions go out through the callbacks, and visibility
 * flags come back in through config.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.functional.isNotNull
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.resetpassword.ui.dialogs.BDSOtherAccountsDialog
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatusField
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.autofill.autofill
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Three statuses, one per rule, all untested, in the same index order as the rule strings and
 * indicators below.
 */
internal val initialPasswordCriteria = List(3) { PasswordCriteriaStatus.CRITERIA_NOT_TESTED }

/**
 * Stateless apart from the typed password and the announced description; everything else,
 * including criteria results, errors and loading, comes from config. config.passwordCriteria must
 * hold at least three entries, because PasswordCriteria reads indices 0 to 2 and the announcement
 * indexes criteriaNotMetStrings by position.
 */
@Composable
internal fun BDSAccountRecoveryPasswordReset
            (
    config: AccountRecoveryContentConfig,
    onNavigationClick: () -> Unit,
    onOtherAccountsButtonClick: () -> Unit,
    onInfoButtonClick: (visible: Boolean) -> Unit,
    onSubmitButtonClick: () -> Unit,
    onPasswordChange: (String) -> Unit,

    ) {
    // Position matters: entry i describes the rule whose status is config.passwordCriteria[i].
    val criteriaRuleStrings = listOf(
        stringResource(R.string.account_recovery_password_rule_one),
        stringResource(R.string.account_recovery_password_rule_two),
        stringResource(R.string.account_recovery_password_rule_three))
    // Each rule text is wrapped in the not-met template, so index i gives the sentence announced
    // when rule i is not met.
    val criteriaNotMetStrings = criteriaRuleStrings.map {
        stringResource(R.string.account_recovery_password_rule_doesnt_meet_criteria, it)
    }
    val passwordMeetsCriteria = stringResource(R.string.account_recovery_password_meet_criteria)
    val editBoxEditingDescription = stringResource(R.string.accessibility_edit_box_editing, "", "")
    // Holds the text exposed as the field's content description. It starts as the editing
    // description and is rebuilt only by the delayed effect below.
    var contentDescriptionChecks by remember {
        mutableStateOf(editBoxEditingDescription)
    }

    // The link needs both the flag and a known email; a null email hides it even when the flag is
    // set.
    val showOtherAccounts = config.areOtherAccountItemsVisible && config.email.isNotNull()
    // Remembered outside the loading branch, so typed text survives while the loader replaces the
    // form.
    val passwordState: TextFieldState = rememberTextFieldState()

    // Keyed on the text, so it restarts on each edit; snapshotFlow emits the current value on
    // start, so every edit reaches onPasswordChange once.
    LaunchedEffect(passwordState.text) {
        snapshotFlow { passwordState.text }
            .collectLatest { password ->
                onPasswordChange(password.toString())
            }
    }

    Box(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, only the loader is drawn, and the other-accounts dialog is not shown.
        if (config.showLoading) {
            Loading(modifier = Modifier.align(Alignment.Center))
        } else {
            Column(
                modifier = Modifier.background(WWTheme.systemTokens.bgGrey.colorRef),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SecondaryHeader(
                    title = "",
                    onBackPressed = onNavigationClick
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = Spacing16.dimen,
                            top = Spacing24.dimen,
                            end = Spacing16.dimen
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TitleLarge(
                        titleText = stringResource(R.string.account_recovery_password_header)
                    )
                    Spacer(size = Spacing16.dimen)
                    EmailLabel(config)
                    UsernameLabel(config)

                    if (showOtherAccounts) {
                        OtherAccounts(onOtherAccountsButtonClick, onInfoButtonClick)
                    }
                    Spacer(size = Spacing16.dimen)

                    // The delayed effect must read the criteria from the newest config the caller
                    // sends after a password change, not the one captured when the effect
                    // launched.
                    val currentConfig by rememberUpdatedState(config)
                    LaunchedEffect(passwordState.text) {
                        // An empty field skips the rebuild, so the last announced description
                        // stays in place.
                        if (passwordState.text.isNotEmpty()) {
                            // Restarted on every text change, so the checks are announced only after a pause in typing
                            delay(1000)

                            // Cleared before appending, so results from earlier passwords do not
                            // pile up; parts are joined with no separator.
                            contentDescriptionChecks = ""

                            // All rules met gives the single success sentence instead of a
                            // per-rule list.
                            if (isPasswordMeetsCriteria(currentConfig.passwordCriteria)) {
                                contentDescriptionChecks += passwordMeetsCriteria
                            } else {
                                // Anything other than CRITERIA_MET counts as failing, including
                                // untested. For example, [MET, NOT_TESTED, MET] appends only
                                // criteriaNotMetStrings[1].
                                currentConfig.passwordCriteria.forEachIndexed { index, status ->
                                    if (status != PasswordCriteriaStatus.CRITERIA_MET) {
                                        contentDescriptionChecks += criteriaNotMetStrings[index]
                                    }
                                }
                            }
                        }
                    }

                    TextField(
                        modifier = Modifier
                            .autofill(
                                autofillTypes =
                                    listOf(
                                        AutofillType.NewPassword
                                    ),
                                onFill = { passwordState.setTextAndPlaceCursorAtEnd(it) }
                            )
                            .semantics(mergeDescendants = false) {
                                // Reading the state here makes the semantics update whenever the
                                // effect rewrites the description.
                                contentDescription = contentDescriptionChecks
                                // Assertive makes a screen reader announce the new description as
                                // soon as it changes, interrupting other speech.
                                liveRegion = LiveRegionMode.Assertive
                            },
                        label = stringResource(R.string.password),
                        state = passwordState,
                        hasError = config.errorMsg.isNotNull(),
                        helperText = config.errorMsg,
                        type = TextFieldType.Password,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done),
                    )

                    Spacer(size = Spacing24.dimen)
                    PasswordCriteria(config)
                    Spacer(size = Spacing24.dimen)

                    // Enabled only when every rule reports CRITERIA_MET, the same test
                    // isPasswordMeetsCriteria applies.
                    PrimaryButton(
                        onClick = onSubmitButtonClick,
                        text = stringResource(R.string.account_recovery_change_password_button_text),
                        size = ButtonSize.LARGE,
                        modifier = Modifier
                            .fillMaxWidth(),
                        enabled = config.passwordCriteria.all { it == PasswordCriteriaStatus.CRITERIA_MET }
                    )
                }
            }

            // Drawn inside the outer Box, so it overlays the form. Dismissing it reports false so
            // the caller can clear isInfoVisible.
            if(config.isInfoVisible) {
                BDSOtherAccountsDialog { onInfoButtonClick(false) }
            }
        }
    }
}

/**
 * The modifier comes from the caller, which centres this box inside the screen.
 */
@Composable
private fun Loading(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        CoinLoader()
    }
}

/**
 * A null email shows the label with an empty value instead of hiding the row.
 */
@Composable
private fun EmailLabel(config: AccountRecoveryContentConfig) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        WWText(
            modifier = Modifier.padding(bottom = Spacing4.dimen),
            text = stringResource(R.string.account_recovery_code_email_label) + ": ",
            style = WWTextStyle.labelLarge,
        )

        WWText(
            text = config.email ?: "",
            style = WWTextStyle.bodyLarge,
        )
    }
}

/**
 * The leading spacer sits inside this function, so the extra gap appears only when the link is
 * shown.
 */
@Composable
private fun OtherAccounts(
    onOtherAccountsButtonClick: () -> Unit,
    onInfoButtonClick: (visible: Boolean) -> Unit,
) {
    Spacer(size = Spacing16.dimen)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        WWText(
            modifier = Modifier
                .padding(end = Spacing8.dimen)
                .clickable {
                    // Only the text is clickable; the padding keeps it apart from the info icon's
                    // touch target.
                    onOtherAccountsButtonClick()
                },
            text = stringResource(R.string.account_recovery_code_other_accounts_label),
            color = WWTheme.systemTokens.textLink,
            style = WWTextStyle.labelLarge,
        )
        // The info icon has no content description, so it is not labelled for screen readers.
        Icon(
            modifier = Modifier.clickable {
                // Requests the info dialog; the caller must set config.isInfoVisible for it to
                // appear.
                onInfoButtonClick(true)
            },
            icon = WWIcon.Tintable.info,
            tint = WWTheme.systemTokens.iconBlueCornInverse,
            contentDescription = null
        )
    }
}

@Composable
private fun UsernameLabel(config: AccountRecoveryContentConfig) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        WWText(
        text = stringResource(R.string.account_recovery_username_label),
        style = WWTextStyle.labelLarge,
        )
        // The leading space separates the value from the label, which has no trailing space of its
        // own.
        WWText(
            text = " " + config.userName,
            style = WWTextStyle.bodyLarge,
        )
    }
}

/**
 * Index 0, 1 and 2 pair with rule strings one, two and three, matching the order of the
 * announcement strings. The test tags identify each indicator in UI tests.
 */
@Composable
private fun PasswordCriteria(config: AccountRecoveryContentConfig) {
    PasswordCriteriaStatusField(
        status = config.passwordCriteria[0],
        criteriaDescription = R.string.account_recovery_password_rule_one,
        modifier = Modifier.testTag(tag = "CRITERIA_8_CHARS"),
    )
    Spacer(size = Spacing16.dimen)
    PasswordCriteriaStatusField(
        status = config.passwordCriteria[1],
        criteriaDescription = R.string.account_recovery_password_rule_two,
        modifier = Modifier.testTag(tag = "CRITERIA_ONE_LETTER_ONE_NUMBER"),
    )
    Spacer(size = Spacing16.dimen)
    PasswordCriteriaStatusField(
        status = config.passwordCriteria[2],
        criteriaDescription = R.string.account_recovery_password_rule_three,
        modifier = Modifier.testTag(tag = "CRITERIA_NO_USERNAME"),
    )
}

/**
 * An empty list returns true, because all on an empty collection is true.
 */
private fun isPasswordMeetsCriteria(passwordCriteria: List<PasswordCriteriaStatus>): Boolean {
    return passwordCriteria.all { it == PasswordCriteriaStatus.CRITERIA_MET }
}
