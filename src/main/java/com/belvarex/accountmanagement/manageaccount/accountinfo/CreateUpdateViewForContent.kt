/*
 * Renders the username-or-email update screen and turns its UI events into view-model actions and
 * analytics events. Each composition reads the current state snapshot and the analytics screen
 * data, then gives the view four callbacks. Text edits store the new value and dispatch Validate.
 * The update button dispatches Update and then logs an event. A finished update notifies the
 * caller, clears the stored value and dispatches InitializeView. Navigation goes through the
 * activity's back dispatcher. Every action carries the same updateWhat, so one class drives both
 * the email and the username flow.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.UpdateUsernameOrEmailAction
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.UpdateUsernameOrEmailState
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation.UpdateUsernameOrEmailViewModel
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.UpdateUsernameOrEmail
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.UpdateUsernameOrEmailScreenView
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LocalAnalyticsScreenData

internal class CreateUpdateViewForContent(
    private val state: State<UpdateUsernameOrEmailState>,
    private val viewModel: UpdateUsernameOrEmailViewModel,
    private val updateWhat: UpdateUsernameOrEmail,
    private val analytics: Analytics,
    private val onUpdated: () -> Unit,
    private val activity: ManageAccountInfoActivity,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // Composition locals can only be read during composition, so the value is captured here
        // and used later inside the click callback.
        val screenData = LocalAnalyticsScreenData.current

        // Reading state.value during composition makes this screen recompose whenever the view
        // model publishes a new state.
        return UpdateUsernameOrEmailScreenView(
            state = state.value,
            onUpdateClick = {
                viewModel.dispatch(UpdateUsernameOrEmailAction.Update(updateWhat))
                AccountManagementTags.trackAcctMgmtAction(
                    analytics,
                    if (updateWhat == UpdateUsernameOrEmail.Email) {
                        AccountManagementTags.Action.EMAIL_UPDATE
                    } else {
                        // Any updateWhat other than Email, such as Username, is logged as a
                        // username update.
                        AccountManagementTags.Action.USERNAME_UPDATE
                    },
                    screenData
                )
            },
            onUpdated = {
                onUpdated()
                viewModel.newUsernameOrEmail = ""
                viewModel.dispatch(UpdateUsernameOrEmailAction.InitializeView(updateWhat))
            },
            onUsernameOrEmailChanged = { usernameOrEmail ->
                viewModel.newUsernameOrEmail = usernameOrEmail
                viewModel.dispatch(UpdateUsernameOrEmailAction.Validate(updateWhat))
            },
            onNavigationClick = { activity.onBackPressedDispatcher.onBackPressed() }
        )
    }
}
