/*
 * Drives an elevated-login screen on Mavericks, where the view sends ElevatedLoginAction values
 * into handleAction and each handler updates ElevatedLoginState. The typed password is kept both
 * in the password field and in state, and identity verification reads the field. Verification and
 * verification-email requests run through execute, which maps each async phase onto state. In
 * those mappings Loading sets the loading flag and Fail clears it.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.accountmanagement.di.AccountManagementSingleton
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.domain.ElevatedLoginUseCase
import com.belvarex.mavericks.BaseViewModel

class ElevatedLoginViewModel(
    val useCase: ElevatedLoginUseCase,
    state: ElevatedLoginState = ElevatedLoginState()
) : BaseViewModel<ElevatedLoginAction, ElevatedLoginState>(state) {

    /**
     * Written only through onPasswordChange so it stays in step with the password in state.
     */
    var password: String = ""
    val onPasswordChange: (String) -> Unit = { newPassword ->
        password = newPassword
        setState { copy(password = newPassword, error = null) }
    }

    companion object : MavericksViewModelFactory<ElevatedLoginViewModel, ElevatedLoginState> {
        override fun create(viewModelContext: ViewModelContext, state: ElevatedLoginState): ElevatedLoginViewModel {
            // The use case comes from the component looked up by activity, and state starts from
            // its defaults.
            val activity = viewModelContext.activity

            return ElevatedLoginViewModel(
                useCase = AccountManagementSingleton.getComponent(activity).elevatedLoginUseCase(),
            )
        }
    }

    override fun handleAction(action: ElevatedLoginAction) {
        when (action) {
            is ElevatedLoginAction.VerifyIdentity -> {
                handleVerifyIdentityAction()
            }
            is ElevatedLoginAction.ResetState -> {
                handleResetStateAction()
            }
            is ElevatedLoginAction.InitializeView -> {
                handleViewInitialization(action.email)
            }
            is ElevatedLoginAction.SendVerificationEmail -> {
                handleSendingEmail()
            }
        }
    }

    private fun handleViewInitialization(email: String) {
        setState { initializeView(getMaskedEmail(email), false) }
    }

    private fun handleResetStateAction() {
        // Goes through onPasswordChange so the field and the state are both blank before the rest
        // of the reset.
        onPasswordChange("")
        setState { resetState("", false, false, null, false) }
    }

    private fun handleVerifyIdentityAction() {
        // Passes a null error before the request starts.
        setState { identityVerificationFailed(null) }
        suspend {
            useCase.verifyIdentity(password)
        }.execute {
            when (it) {
                is Success -> {
                    identityVerifiedSuccess(true)
                }
                is Fail -> {
                    // The failure's error is stored and loading is turned off explicitly.
                    identityVerificationFailed(it.error).copy(loading = false)
                }
                is Loading -> {
                    copy(loading = true)
                }
                is Uninitialized -> this
            }
        }
    }

    // Keeps the first and last character of the local part and masks the rest
    private fun getMaskedEmail(email: String): String {
        val asteriskCharacter = "*"
        val title = "["
        val maskedEmail = "^([^@]{1})([^@]+)([^@]{1}@)".toRegex().replace(
            input = email
        ) {
            it.groupValues[1] + asteriskCharacter.repeat(5) + it.groupValues[3]
        }
        return "" + title + maskedEmail + "]"
    }

    private fun handleSendingEmail() {
        suspend {
            useCase.sendVerificationEmail()
        }.execute {
            when (it) {
                is Success -> {
                    magicLinkEmailResponse(true)
                }
                is Fail -> {
                    // The error itself is dropped, and only a false response is recorded.
                    magicLinkEmailResponse(false).copy(loading = false)
                }
                is Loading -> {
                    copy(loading = true)
                }
                is Uninitialized -> this
            }
        }
    }
}
