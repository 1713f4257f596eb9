/*
 * Renders the elevated-login screen in the app theme and connects its callbacks to the activity's
 * view model, navigation and analytics. View model state drives ElevatedLoginView. User actions
 * dispatch ElevatedLoginAction values and log a tagged action with the current screen data. After
 * identity is verified, ResetState is dispatched and then the account info activity is launched. A
 * sent magic link ends the activity with RESULT_FIRST_USER.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.accountinfo.ManageAccountInfoActivity
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.presentation.ElevatedLoginAction
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.theme.WWTheme

internal class ElevatedLoginActivityContent(
    private val activity: ElevatedLoginActivity,
    private val analytics: Analytics
) {

    /**
     * As an operator, invoke lets a holder call the instance directly, as content(), inside a
     * composable scope.
     */
    @Composable
    operator fun invoke() {
        WWTheme {
            val viewModel = activity.viewModel
            // The returned State is read in the view below, so any view model state change
            // recomposes the screen.
            val state = viewModel.collectAsState()

            screen(analytics, ScreenName(AccountManagementTags.Screen.ACCT_MGMT_ELEVATED_LOGIN.value)) {
                // This is read inside the screen block so the lambdas below capture this screen's
                // analytics data for each tracked action.
                val screenData = LocalAnalyticsScreenData.current
                // For login and send link, the action is dispatched before the analytics event is
                // logged.
                ElevatedLoginView(
                    state = state.value,
                    onPasswordChange = { activity.viewModel.onPasswordChange(it) },
                    onNavigationClick = { activity.onBackPressedDispatcher.onBackPressed() },
                    onLoginClick = {
                        activity.viewModel.dispatch(ElevatedLoginAction.VerifyIdentity)
                        AccountManagementTags.trackAcctMgmtAction(analytics, AccountManagementTags.Action.CONTINUE, screenData)
                    },
                    onForgotPassClick = {
                        activity.openElevatedLoginPasswordRecovery()
                        AccountManagementTags.trackAcctMgmtAction(analytics, AccountManagementTags.Action.FORGOT_PASSWORD, screenData)
                    },
                    onSendLink = {
                        activity.viewModel.dispatch(ElevatedLoginAction.SendVerificationEmail)
                        AccountManagementTags.trackAcctMgmtAction(analytics, AccountManagementTags.Action.SEND_LINK, screenData)
                    },
                    identityVerified = {
                        activity.viewModel.dispatch(ElevatedLoginAction.ResetState)
                        activity.startActivityLauncher.launch(Intent(activity, ManageAccountInfoActivity::class.java))
                    },
                    magicLinkSentSuccessfully = {
                        activity.setResult(Activity.RESULT_FIRST_USER)
                        activity.finish()
                    },
                )
            }
        }
    }
}
