/*
 * Draws the account deletion flow inside the app theme. It collects the view model's state, passes
 * it to the activity, then picks the composable for the activity's current deletion screen. Button
 * callbacks send actions back to the view model, so moving from disclaimer to confirmation and
 * anonymizing the user both go through it. Back and cancel both call the activity's back handling.
 */
package com.belvarex.accountmanagement.accountdeletion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionAction
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionScreen
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionState
import com.belvarex.accountmanagement.accountdeletion.ui.accountdeleted.AccountDeletedScreenUI
import com.belvarex.accountmanagement.accountdeletion.ui.deletionconfirmation.AccountDeletionConfirmationScreenUI
import com.belvarex.accountmanagement.accountdeletion.ui.disclaimer.AccountDeletionDisclaimerScreenUI
import com.belvarex.accountmanagement.accountdeletion.ui.ukhc.UkhcDeleteRestrictedScreen
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.auth.login.ui.startLoginActivity
import com.belvarex.theme.WWTheme

/**
 * Compose content of [AccountDeletionActivity], showing the screen for the current deletion step.
 */
internal class AccountDeletionActivityContent(private val activity: AccountDeletionActivity) {

    @Composable
    operator fun invoke() {
        WWTheme {
            // Collecting state here makes this block recompose whenever the view model emits, so
            // render and the screen choice below run again with the new state.
            val state: AccountDeletionState by activity.viewModel.collectAsState()

            // Render is called on every recomposition, before the screen value and loading flag
            // are read below.
            activity.render(state)

            // One lambda is shared by navigation and cancel on each screen, so both behave exactly
            // like a system back press.
            val onNavigationClick = { activity.onBackPressed() }
            // The extra defaults to true when it is absent, so a caller that leaves it out gets
            // the lapsed-user variant of each screen below that takes lapsedUser.
            val isRegisteredLapsedUser = activity.intent.getBooleanExtra("EXTRA_DELETE_ACCOUNT_REGISTERED_LAPSED_USER", true)

            // A screen value matched by none of the branches draws nothing; the Ukhc branch reads
            // its restriction end date from the matched screen instance.
            when (val screen = activity.deleteAccountScreen.value) {
                is AccountDeletionScreen.Disclaimer -> {
                    AccountDeletionDisclaimerScreenUI(
                        lapsedUser = isRegisteredLapsedUser,
                        onNavigationClick = onNavigationClick,
                        onContinueClick = { activity.viewModel.dispatch(AccountDeletionAction.NavigateToScreen(AccountDeletionScreen.Confirmation)) },
                        onCancelClick = onNavigationClick
                    )
                }
                is AccountDeletionScreen.Confirmation -> {
                    // Continue both dispatches anonymization and logs the analytics action, while
                    // showLoading is read from the activity again at each recomposition.
                    AccountDeletionConfirmationScreenUI(
                        lapsedUser = isRegisteredLapsedUser,
                        showLoading = activity.showLoading.value,
                        onNavigationClick = onNavigationClick,
                        onContinueClick = {
                            activity.viewModel.dispatch(AccountDeletionAction.AnonymizeUser)
                            AccountManagementTags.trackAccountDeletionAction(
                                analyticsScreen = activity.analyticsScreen,
                                action = AccountManagementTags.Action.ANONYMIZE_ACCOUNT
                            )
                        },
                        onCancelClick = onNavigationClick
                    )
                }
                is AccountDeletionScreen.Deleted -> {
                    // Close starts the login activity and then finishes this one, so the deletion
                    // flow is removed once login opens.
                    AccountDeletedScreenUI(
                        lapsedUser = isRegisteredLapsedUser,
                        onCloseClick = {
                            startLoginActivity(activity)
                            activity.finish()
                        }
                    )
                }
                is AccountDeletionScreen.UkhcRestricted -> {
                    UkhcDeleteRestrictedScreen(
                        deletionEligibilityDate = screen.restrictionDateEnd,
                        onNavigationClick = onNavigationClick
                    )
                }
                else -> {}
            }
        }
    }
}
