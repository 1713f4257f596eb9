/*
 * Runs the account deletion screen's state as a Mavericks view model. Each incoming action is
 * routed to one of three handlers, and each handler only writes currentScreen and hasUserDeleted.
 * The enrollment check asks the use case for a deletion-eligibility result and switches to the
 * restricted screen only when deletion is restricted. Anonymization maps each phase of the async
 * call into hasUserDeleted. Navigation resets hasUserDeleted when it changes screen.
 */
package com.belvarex.accountmanagement.accountdeletion

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.accountmanagement.accountdeletion.domain.AccountDeletionUseCase
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionAction
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionScreen
import com.belvarex.accountmanagement.accountdeletion.presentation.AccountDeletionState
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.mavericks.BaseViewModel

class AccountDeletionViewModel(
    private val accountDeletionUseCase: AccountDeletionUseCase
) : BaseViewModel<AccountDeletionAction, AccountDeletionState>(AccountDeletionState()) {

    override fun handleAction(action: AccountDeletionAction) {
        when (action) {
            is AccountDeletionAction.CheckUkhcEnrollment -> handleUkhcEnrollmentCheck(action)
            is AccountDeletionAction.AnonymizeUser -> handleAnonymizeUserAction(action)
            is AccountDeletionAction.NavigateToScreen -> handleNavigationAction(action)
        }
    }

    /**
     * Loading, failure and non-restricted results all return the state unchanged, so this check
     * never shows progress or errors.
     */
    private fun handleUkhcEnrollmentCheck(action: AccountDeletionAction.CheckUkhcEnrollment) {
        suspend {
            accountDeletionUseCase.getUkhcDeletionEligibilityDate(action.currentDate)
        }.execute(
            reducer = { response ->
                if (response is Success) {
                    when {
                        response().isDeleteRestricted -> {
                            // The restriction end date travels inside the screen value, so the
                            // restricted screen needs no separate state field.
                            copy(currentScreen = AccountDeletionScreen.UkhcRestricted(response().restrictionEndDate))
                        }
                        else -> this
                    }
                } else {
                    this
                }
            })
    }

    private fun handleNavigationAction(action: AccountDeletionAction.NavigateToScreen) {
        // Clearing hasUserDeleted here stops an earlier deletion result from carrying over to the
        // new screen.
        setState { copy(currentScreen = action.screen, hasUserDeleted = Uninitialized) }
    }

    private fun handleAnonymizeUserAction(action: AccountDeletionAction.AnonymizeUser) {
        suspend {
            accountDeletionUseCase.anonymizeUser()
        }.execute(
            reducer = { anonymizationResponse ->
                when (anonymizationResponse) {
                    is Success -> {
                        // Only the response's complete flag is kept, so a successful call can
                        // still hold false.
                        copy(hasUserDeleted = Success(anonymizationResponse.complete))
                    }
                    is Fail -> {
                        // Giving the Fail a value of false means reading hasUserDeleted as a value
                        // yields false instead of null.
                        copy(hasUserDeleted = Fail(error = anonymizationResponse.error, value = false))
                    }
                    is Loading -> copy(hasUserDeleted = Loading())
                    else -> {
                        copy(hasUserDeleted = Uninitialized)
                    }
                }
            }
        )
    }

    companion object : MavericksViewModelFactory<AccountDeletionViewModel, AccountDeletionState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: AccountDeletionState
        ): AccountDeletionViewModel {
            // The state passed in is ignored; the constructor's default AccountDeletionState()
            // becomes the initial state.
            return AccountDeletionViewModel(
                AccountManagementSingleton.getComponent(viewModelContext.activity).accountDeletionUseCase()
            )
        }
    }
}
