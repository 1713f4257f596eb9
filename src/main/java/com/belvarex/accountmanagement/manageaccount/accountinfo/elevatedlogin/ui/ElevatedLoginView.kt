/*
 * Draws a re-authentication screen with a header and back action, a password form, an "or" divider
 * and a magic-link option. All data comes in through ElevatedLoginState and every user action
 * leaves through the callback parameters, so the view keeps no state of its own apart from scroll
 * position. Success flags on the state trigger one-shot callbacks, and errors are sent either to a
 * dialog or to an inline message below the password field.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.presentation.ElevatedLoginState
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.ShowErrorDialog
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.login.domain.AccountLockWarningException
import com.belvarex.foundation.auth.login.domain.EmptyPasswordException
import com.belvarex.foundation.auth.login.domain.UserLockedOutException
import com.belvarex.foundation.auth.networking.elevatedlogin.error.AuthMagicLinkExpired
import com.belvarex.foundation.auth.networking.elevatedlogin.error.AuthenticationFailed
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun ElevatedLoginView(
    state: ElevatedLoginState,
    onPasswordChange: (String) -> Unit,
    onNavigationClick: () -> Unit,
    onLoginClick: () -> Unit,
    onForgotPassClick: () -> Unit,
    onSendLink: () -> Unit,
    identityVerified: () -> Unit,
    magicLinkSentSuccessfully: () -> Unit
) {
    // These callbacks run once each time their flag becomes true, not on every recomposition.
    LaunchedEffect(state.identityVerified) {
        // The effect also restarts when the flag goes back to false, so this check stops
        // identityVerified from being called then.
        if (state.identityVerified) {
            identityVerified()
        }
    }
    LaunchedEffect(state.magicLinkEmailResponse) {
        // Same pattern as above: only a change to true calls magicLinkSentSuccessfully.
        if (state.magicLinkEmailResponse) {
            magicLinkSentSuccessfully()
        }
    }
    // Errors shown in a dialog leave no inline message under the password field
    val errorMsg = when (state.error) {
        is EmptyPasswordException -> `$InternalALPlugin`.getStringCompose(R.string.login_screen_alert_dialog_password_null)
        is AuthenticationFailed,
        AuthMagicLinkExpired,
        AccountLockWarningException,
        UserLockedOutException -> {
            // Only AuthenticationFailed is matched by type, while the next three conditions
            // compare state.error for equality with those values. The dialog is emitted during
            // composition, so it stays part of the UI for as long as state.error holds one of
            // these values.
            ShowErrorDialog(error = state.error)
            null
        }

        // With no error there is no message. Any error not matched above reaches the else branch
        // and shows the generic invalid-password text.
        null -> null
        else -> `$InternalALPlugin`.getStringCompose(R.string.invalid_password_body)
    }
    Scaffold(
        topBar = {
            ManageAccountHeader(
                headerText = `$InternalALPlugin`.getStringCompose(R.string.manage_my_Account),
                onNavigationClick = onNavigationClick
            )
        },
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef
    ) {
        // There is no else branch, so the loader is drawn in addition to the form, not instead of
        // it.
        if (state.loading)
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CoinLoader()
            }
        // Background comes before padding(it) in the modifier chain, so the sheet colour also
        // covers the Scaffold's inset area, and the whole column scrolls as one.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .background(WWTheme.systemTokens.fillSheet.colorRef)
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ElevatedLoginHeader()
            // Pressing continue calls onLoginClick. The result comes back later through
            // state.identityVerified, state.error or state.loading.
            ElevatedLoginPasswordView(
                password = state.password,
                errorMsg = errorMsg,
                onPasswordChange = onPasswordChange,
                onContinue = onLoginClick,
                onForgotPassClick = onForgotPassClick,
            )
            Row(
                modifier = Modifier.padding(horizontal = Spacing20.dimen, vertical = Spacing24.dimen),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both dividers have weight 1f, so after the "or" text is measured they split the
                // remaining row width equally and keep the text centred.
                HorizontalDivider(
                    modifier = Modifier.weight(1f),
                    color = WWTheme.systemTokens.border.colorRef,
                )
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.account_management_elevated_login_divider_or),
                    modifier = Modifier.padding(
                        horizontal = Spacing12.dimen
                    ),
                    color = WWTheme.systemTokens.textBlackToWhite,
                    style = WWTextStyle.headerSmall
                )

                HorizontalDivider(
                    modifier = Modifier.weight(1f),
                    color = WWTheme.systemTokens.border.colorRef,
                )
            }
            // A sent link is reported back through state.magicLinkEmailResponse, which the second
            // effect above handles.
            MagicLinkView(
                email = state.email,
                onSendLink = onSendLink
            )
            // Adds a fixed gap below the magic-link section at the end of the scrolling content.
            Spacer(modifier = Modifier.size(Spacing24.dimen))
        }
    }
}
