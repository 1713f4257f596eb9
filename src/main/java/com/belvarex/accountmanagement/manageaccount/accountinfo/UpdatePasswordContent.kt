/*
 * Renders the password update screen and maps its events onto view-model actions. Each password
 * edit is stored on the view model and followed by ValidatePassword. The update button dispatches
 * UpdatePassword and then logs an analytics action. Reset is dispatched after a finished update
 * and again before navigating back. Analytics screen data is read from the composition local
 * during composition.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation.UpdatePasswordAction
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation.UpdatePasswordState
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation.UpdatePasswordViewModel
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.ui.UpdatePasswordView
import com.belvarex.analytics.LocalAnalyticsScreenData

internal class UpdatePasswordContent(
    private val state: State<UpdatePasswordState>,
    private val viewModel: UpdatePasswordViewModel,
    private val activity: ManageAccountInfoActivity,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        val screenData = LocalAnalyticsScreenData.current

        // The password argument is taken from the current state snapshot, not from
        // viewModel.password.
        return UpdatePasswordView(
            state = state.value,
            onPasswordChanged = {
                viewModel.password = it
                viewModel.dispatch(UpdatePasswordAction.ValidatePassword)
            },
            onUpdateClick = {
                viewModel.dispatch(UpdatePasswordAction.UpdatePassword)
                AccountManagementTags.trackAcctMgmtAction(
                    activity.analytics,
                    AccountManagementTags.Action.PASSWORD_UPDATE,
                    screenData
                )
            },
            onPasswordUpdated = { viewModel.dispatch(UpdatePasswordAction.Reset) },
            onNavigationClick = {
                viewModel.dispatch(UpdatePasswordAction.Reset)
                activity.onBackPressedDispatcher.onBackPressed()
            },
            password = state.value.password,
        )
    }
}
