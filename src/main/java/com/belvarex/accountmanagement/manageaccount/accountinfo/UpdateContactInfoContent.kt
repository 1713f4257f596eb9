/*
 * Renders the contact-number update screen and maps its events onto view-model actions. Phone
 * edits are stored on the view model and validated. Pressing update logs an analytics action, then
 * either hands the entered number to the MFA activity when the user has MFA enabled, or dispatches
 * Update directly. A finished update calls onPhoneNumberUpdated and then resets the view model,
 * and going back resets it before popping. Unlike the username, email and password screens, screen
 * data arrives through the constructor instead of a composition local.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.belvarex.accountmanagement.analytics.AccountManagementTags
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation.Action
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation.UpdateContactNumberState
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.presentation.UpdateContactNumberViewModel
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.ui.UpdateContactNumberView
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui.MFAActivity
import com.belvarex.foundation.auth.user.model.User

internal class UpdateContactInfoContent(
    private val state: State<UpdateContactNumberState>,
    private val viewModel: UpdateContactNumberViewModel,
    private val analytics: Analytics,
    private val screenData: ScreenData.Immutable,
    private val user: User?,
    private val activity: ManageAccountInfoActivity,
    private val onPhoneNumberUpdated: () -> Unit,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        return UpdateContactNumberView(
            state = state.value,
            onPhoneNumberChanged = {
                viewModel.phone = it
                viewModel.dispatch(Action.Validate)
            },
            onUpdateClick = {
                AccountManagementTags.trackContactNumberAction(
                    analytics,
                    AccountManagementTags.ContactNumberAction.CONTACT_NUMBER_UPDATE,
                    screenData
                )
                when {
                    // The comparison with true treats a null user or a null mfa as disabled, so
                    // those users take the direct Update path. On the MFA path nothing is
                    // dispatched here; the number goes to the MFA activity through its intent.
                    this.user?.mfa?.enabled == true -> activity.startActivity(
                        MFAActivity.mfaUpdateContactNumberIntent(
                            context = activity.applicationContext,
                            phoneNumber = viewModel.phone,
                        )
                    )
                    else -> {
                        viewModel.dispatch(Action.Update)
                    }
                }
            },
            onPhoneNumberUpdated = {
                onPhoneNumberUpdated()
                viewModel.dispatch(Action.Reset)
            },
            onNavigationClick = {
                viewModel.dispatch(Action.Reset)
                activity.onBackPressedDispatcher.onBackPressed()
            }
        )
    }
}
