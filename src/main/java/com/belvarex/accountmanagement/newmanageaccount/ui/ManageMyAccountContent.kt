/*
 * Hosts the manage-account flow UI for the activity and connects it to the activity's view model.
 * Each new view-model state is passed to activity.render, together with a nav controller reserved
 * for the deletion flow. On every composition it refreshes activity.config from the user's
 * entitlement and subscription flags. It then draws ManageAccountFlowScreenUI inside the theme and
 * an analytics screen scope. Each UI callback either dispatches a ManageAccountAction to the view
 * model or calls an activity method directly, and several also log an analytics action tagged with
 * the current screen data.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.navigation.compose.rememberNavController

import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.getEntitlement
import com.belvarex.accountmanagement.manageaccount.presentation.DeletionState
import com.belvarex.accountmanagement.manageaccount.presentation.ManageAccountAction
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.theme.WWTheme

@Composable
internal fun ManageMyAccountContent(
    activity: ManageMyAccountFlowActivity,
    user: User,
    analytics: Analytics
) {
    // There are two nav controllers. deletionNavController only goes to the activity's render
    // methods, while manageAccountNavController drives the on-screen flow.
    val deletionNavController = rememberNavController()
    val manageAccountNavController = rememberNavController()
    val currentState by activity.viewModel.collectAsState()
    // The effect is keyed on currentState, so it restarts and calls render once per distinct state
    // value. A recomposition that yields an equal state does not render again.
    LaunchedEffect(currentState) {
        activity.render(currentState, deletionNavController)
    }

    val entitlement = user.getEntitlement()

    // This runs on every composition, not inside an effect. copy keeps all other config fields and
    // overwrites only these four, which come from the user.
    activity.config.value = activity.config.value.copy(
        entitlement = entitlement,
        hasActiveSubscription = user.isSubscriber,
        isClinicIapUser = user.isClinicIapUser,
        iapWithWorkshopMembership = user.isWorkshopIapUser
    )

    WWTheme {

        screen(
            analyticsService = analytics,
            screenName = ScreenName(AccountManagementTags.Screen.MANAGE_MY_ACCOUNT_FLOW.value)
        ) {

            // This is read inside the screen block so the tracking calls below use the screen data
            // provided to that block's content.
            val analyticsScreenData = LocalAnalyticsScreenData.current

            ManageAccountFlowScreenUI(
                navControllerMgt = manageAccountNavController,
                config = activity.config.value,
                onNavigationClick = { activity.onBackPressedDispatcher.onBackPressed() },
                onCancelAccountClick = { selectedEntitlement ->
                    activity.viewModel.dispatch(ManageAccountAction.CancelAccount(selectedEntitlement ?: entitlement))
                    AccountManagementTags.trackAcctMgmtAction(
                        analytics, AccountManagementTags.Action.CANCEL_MY_MEMBERSHIP, analyticsScreenData
                    )
                },
                onDeleteAccountClick = {
                    activity.viewModel.dispatch(ManageAccountAction.DeleteAccount)
                    AccountManagementTags.trackAcctMgmtAction(
                        analytics, AccountManagementTags.Action.DELETE_MY_ACCOUNT, analyticsScreenData
                    )
                },
                onContinueToDeleteClick = {
                    activity.renderAccountDeletion(deletionState = DeletionState.DeleteAccount, accountDeletionNavController = deletionNavController)
                },
                onSupportClick = { selectedEntitlement ->
                    activity.viewModel.dispatch(ManageAccountAction.OpenSupport(selectedEntitlement ?: entitlement))
                    AccountManagementTags.trackManageAccountAction(
                        analytics, AccountManagementTags.Action.OPEN_SUPPORT, analyticsScreenData
                    )
                },
                onAccountClick = {
                    activity.renderAccountInfo()
                    AccountManagementTags.trackAcctMgmtAction(
                        analytics, AccountManagementTags.Action.ACCOUNT, analyticsScreenData
                    )
                },
                onBillingClick = {
                    activity.viewModel.dispatch(ManageAccountAction.OpenBilling(entitlement))
                    AccountManagementTags.trackAcctMgmtAction(
                        analytics, AccountManagementTags.Action.BILLING, analyticsScreenData
                    )
                },
                onGoToMailClick = { activity.renderOpenMailApp() },
                onClinicIAPNoteClick = { activity.openBillingWebPage() },
                onWorkshopIAPNoteClick = { activity.openBillingWebPage() }
            )
        }
    }
}
