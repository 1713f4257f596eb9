/*
 * Turns manage-account screen actions into copies of ManageAccountState, using Mavericks setState
 * for synchronous updates and execute for work that yields an Async result. handleAction is the
 * single entry point, and each branch goes to one private handler that decides which fields to set
 * and which to reset. Billing and cancellation requests choose between a web page for non-Android
 * entitlements and a Play Store URL from PlayStoreBillingUseCase. Magic-link keys are verified
 * through ElevatedLoginUseCase, and token expiry is read from ElevatedLoginTokenManager. The
 * companion factory pulls all three dependencies from the activity's account-management component.
 */
package com.belvarex.accountmanagement.manageaccount

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.domain.ElevatedLoginUseCase
import com.belvarex.accountmanagement.manageaccount.domain.PlayStoreBillingUseCase
import com.belvarex.accountmanagement.manageaccount.presentation.DeletionState
import com.belvarex.accountmanagement.manageaccount.presentation.ManageAccountAction
import com.belvarex.accountmanagement.manageaccount.presentation.ManageAccountState
import com.belvarex.accountmanagement.manageaccount.presentation.MagicLinkState
import com.belvarex.accountmanagement.manageaccount.presentation.OpenBillingPage
import com.belvarex.accountmanagement.manageaccount.presentation.OpenCancellationPage
import com.belvarex.accountmanagement.manageaccount.presentation.SubscriptionState
import com.belvarex.accountmanagement.manageaccount.presentation.TokenValidation
import com.belvarex.accountmanagement.manageaccount.ui.Entitlement
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManager
import com.belvarex.mavericks.BaseViewModel

/**
 * Holds the manage-account screen state and turns each ManageAccountAction into a state change.
 * Fields such as openBillingPage, playSupportUrl and tokenValidity act as one-shot signals, so most
 * handlers clear the ones they don't set.
 */
class ManageMyAccountViewModel(
    private val playStoreBillingUseCase: PlayStoreBillingUseCase,
    private val elevatedLoginUseCase: ElevatedLoginUseCase,
    private val tokenManager: ElevatedLoginTokenManager
) : BaseViewModel<ManageAccountAction, ManageAccountState>(ManageAccountState()) {

    /**
     * Each action goes to exactly one handler; handlers that need the entitlement or key receive
     * the action itself, and the rest take no arguments.
     */
    override fun handleAction(action: ManageAccountAction) {
        when (action) {
            is ManageAccountAction.CancelAccount -> handleCancelAccount(action)
            is ManageAccountAction.DeleteAccount -> handleDeleteAccount()
            is ManageAccountAction.UpdateSubscriptionState -> handleUpdateSubscriptionState()
            is ManageAccountAction.OpenSupport -> handleOpenSupport(action)
            is ManageAccountAction.OpenBilling -> handleOpenBilling(action)
            is ManageAccountAction.ResetState -> handleResetState()
            is ManageAccountAction.AuthenticateMagicLinkKey -> handleMagicLinkKeyAuth(action)
            is ManageAccountAction.DoesHaveValidToken -> isTokenValid()
        }
    }

    /**
     * execute wraps the block's result in Async, so openBillingPage first becomes Loading, then
     * Success with the chosen page, or Fail if preparing the Play Store URL throws.
     */
    private fun handleOpenBilling(action: ManageAccountAction.OpenBilling) {
        suspend {
            // Any entitlement other than Entitlement.Android goes to the web billing page with
            // that entitlement; only Android entitlements are sent to the Play Store.
            if (action.entitlement !is Entitlement.Android)
                OpenBillingPage.OpenBillingWebPage(action.entitlement)
            else
                OpenBillingPage.OpenPlayStore(playStoreBillingUseCase.preparePlayStoreUrl())
        }.execute {
            // Runs on each Async emission, so the deletion, magic-link and token signals and the
            // support URL are cleared on Loading as well as on the final result.
            copy(
                openBillingPage = it,
                deletionState = Uninitialized,
                magicLinkState = Uninitialized,
                playSupportUrl = null,
                tokenValidity = Uninitialized
            )
        }
    }

    /**
     * Returns every listed field to its initial value; fields not named here keep what they hold.
     */
    private fun handleResetState() {
        setState {
            copy(
                openCancellationPage = Uninitialized,
                openBillingPage = Uninitialized,
                subscriptionState = Uninitialized,
                deletionState = Uninitialized,
                magicLinkState = Uninitialized,
                playSupportUrl = null,
                tokenValidity = Uninitialized
            )
        }
    }

    /**
     * Sets a fixed Play support URL and clears cancellation, subscription and deletion state;
     * openBillingPage, magicLinkState and tokenValidity are left as they are.
     */
    private fun handleOpenSupport(action: ManageAccountAction.OpenSupport) {
        setState {
            copy(
                openCancellationPage = Uninitialized,
                subscriptionState = Uninitialized,
                deletionState = Uninitialized,
                playSupportUrl = "https://support.google.com/googleplay/"
            )
        }
    }

    /**
     * Marks the subscription active synchronously, without calling any use case.
     */
    private fun handleUpdateSubscriptionState() {
        setState {
            copy(
                openCancellationPage = Uninitialized,
                subscriptionState = Success(SubscriptionState.SubscriptionActive),
                deletionState = Uninitialized,
                playSupportUrl = null
            )
        }
    }

    /**
     * Sets deletionState to CancelSubscription and subscriptionState to active in one update, so
     * observers see both together; no use case is called here.
     */
    private fun handleDeleteAccount() {
        setState {
            copy(
                openCancellationPage = Uninitialized,
                subscriptionState = Success(SubscriptionState.SubscriptionActive),
                deletionState = Success(DeletionState.CancelSubscription),
                playSupportUrl = null
            )
        }
    }

    /**
     * Uses the same entitlement split as handleOpenBilling, but the result lands in
     * openCancellationPage, and only deletionState and playSupportUrl are cleared.
     */
    private fun handleCancelAccount(action: ManageAccountAction.CancelAccount) {
        suspend {
            if (action.entitlement !is Entitlement.Android)
                OpenCancellationPage.OpenCancellationWebPage(action.entitlement)
            else
                OpenCancellationPage.OpenPlayStore(playStoreBillingUseCase.preparePlayStoreUrl())
        }.execute {
            copy(
                openCancellationPage = it,
                deletionState = Uninitialized,
                playSupportUrl = null
            )
        }
    }

    private fun handleMagicLinkKeyAuth(action: ManageAccountAction.AuthenticateMagicLinkKey) {
        // The verified value itself is dropped: any Success becomes MagicLinkKeyAuthed, while
        // Loading, Fail with its error, and Uninitialized pass through unchanged in kind.
        suspend { elevatedLoginUseCase.verifyMagicLinkKey(action.key) }.execute {
            // Builds a fresh state that only carries the magic link result
            ManageAccountState(
                magicLinkState = when (it) {
                    is Success -> Success(MagicLinkState.MagicLinkKeyAuthed)
                    is Fail -> Fail(it.error)
                    is Loading -> Loading()
                    is Uninitialized -> Uninitialized
                }
            )
        }
    }

    /**
     * Expiry is read inside the reducer, so the check happens when the state update runs rather
     * than when the action arrives.
     */
    private fun isTokenValid() {
        setState {
            val tokenDidExpire = tokenManager.didTokenExpire()
            // An expired token yields Fail with the message "Token is expired!", and a token that
            // has not expired yields Success(TokenValidation.TokenExpiry); both branches clear
            // openBillingPage.
            when (tokenDidExpire) {
                true -> copy(
                    openBillingPage = Uninitialized,
                    tokenValidity = Fail(Throwable("Token is expired!"))
                )
                false -> copy(
                    openBillingPage = Uninitialized,
                    tokenValidity = Success(TokenValidation.TokenExpiry)
                )
            }
        }
    }

    companion object : MavericksViewModelFactory<ManageMyAccountViewModel, ManageAccountState> {

        /**
         * The incoming state argument is unused, so the view model always starts from a default
         * ManageAccountState; the component is looked up from the activity once for each
         * dependency.
         */
        override fun create(viewModelContext: ViewModelContext, state: ManageAccountState): ManageMyAccountViewModel =
            ManageMyAccountViewModel(
                AccountManagementSingleton.getComponent(viewModelContext.activity).playStoreBillingUseCase(),
                AccountManagementSingleton.getComponent(viewModelContext.activity).elevatedLoginUseCase(),
                AccountManagementSingleton.getComponent(viewModelContext.activity).elevatedLoginTokenManager()
            )
    }
}
