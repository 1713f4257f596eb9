/*
 * Drives the account-recovery code screen by checking and submitting a seven-digit code, asking
 * for a new one, and turning server replies into State flags and async fields. Actions enter
 * through handleAction; the verify and resend calls run through execute, which stores their Async
 * in verifyCode or resendCode, and the public handleVerifyCodeState and handleCodeResent turn
 * those results into the next state. Two values persist across calls: the accounts cached from the
 * last successful verification, and the highest remaining-attempts count seen on a failed attempt,
 * which decides between the limited and multiple attempts outcomes. Every setState branch clears
 * verifyCode and resendCode back to Uninitialized.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.growth.accountrecovery.codeconfirmation.di.AccountRecoveryCodeVerificationSubComponent
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.AccountRecoveryCodeVerificationUseCase
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.RecoveryCodeVerificationResponse
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.ReturnedUser
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.TokenVerificationStatus
import com.belvarex.growth.accountrecovery.entrypoint.domain.AccountRecoveryEntryUseCase
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.ErrorMessage
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.Account
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.mavericks.BaseViewModel

class AccountRecoveryCodeVerificationViewModel(
    private val useCase: AccountRecoveryCodeVerificationUseCase,
    private val entryUseCase: AccountRecoveryEntryUseCase,
) : BaseViewModel<Action, State>(State()) {

    /**
     * Filled only by cacheAccounts and handed to CodeVerified on success.
     */
    private val accounts = mutableListOf<Account>()
    /**
     * Starts at 0, so the range 1..maxRemainingAttempts stays empty until a FAILED reply has been
     * recorded.
     */
    private var maxRemainingAttempts = 0

    companion object : MavericksViewModelFactory<AccountRecoveryCodeVerificationViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): AccountRecoveryCodeVerificationViewModel {
            // Both use cases come from a new subcomponent of the activity's growth component,
            // built on each create call.
            val component: AccountRecoveryCodeVerificationSubComponent = GrowthSingleton.getComponent(viewModelContext.activity).plusAccountRecoveryCodeVerificationComponent()
            return AccountRecoveryCodeVerificationViewModel(component.accountRecoveryCodeVerificationUseCase, component.accountRecoveryEntryUseCase)
        }
    }

    /**
     * Only ever grows, and only on FAILED: a FAILED reply with 3 and then one with 2 keeps 3, and
     * other statuses never change it.
     */
    fun updateMaxRemainingAttempts(status: TokenVerificationStatus, remainingAttempts: Int) {
        if (status == TokenVerificationStatus.FAILED && remainingAttempts > maxRemainingAttempts) {
            maxRemainingAttempts = remainingAttempts
        }
    }

    /**
     * A null response fails both checks and lands in the last branch as ResendCodeException; only
     * the MAX_TOKENS_REACHED branch leaves limitedRemainingAttempts untouched.
     */
    fun handleCodeResent(response: RecoveryCodeResponse?) {
        if (response?.success == true) {
            setState { copy(verifyCode = Uninitialized, resendCode = Uninitialized, limitedRemainingAttempts = Uninitialized, hasCodeResent = true) }
        } else if (response?.message == ErrorMessage.MAX_TOKENS_REACHED) {
            setState { copy(verifyCode = Uninitialized, resendCode = Uninitialized, hasNoRemainingAttempts = true) }
        } else {
            setState { copy(verifyCode = Uninitialized, resendCode = Uninitialized, limitedRemainingAttempts = Uninitialized, error = ResendCodeException) }
        }
    }

    /**
     * The token argument receives the code string that handleVerifyCodeState passes in.
     */
    private fun handleVerificationResponse(token: String, verificationResponse: RecoveryCodeVerificationResponse) {
        if (verificationResponse.success && verificationResponse.status == TokenVerificationStatus.SUCCESS) {
            // Accounts are replaced on each successful verification, so the list holds only the
            // users from the latest reply.
            verificationResponse.data?.users?.takeIf { !it.isNullOrEmpty() }?.run { cacheAccounts(this) }
            // The reducer builds a new State instead of copying, so all other fields return to
            // their defaults; a success reply with no users gives NullUserException.
            verificationResponse.data?.users?.firstOrNull()?.let { user ->
                suspend { State.CodeVerified(user.email, token, accounts) }.execute { State(codeVerified = it) }
            } ?: setState { copy(verifyCode = Uninitialized, resendCode = Uninitialized, limitedRemainingAttempts = Uninitialized, error = NullUserException) }
        } else {
            // A count of 0 or NO_ACTIVE_TOKENS is treated as no attempts left, whatever the
            // status.
            if (verificationResponse.remainingAttempts == 0 ||
                verificationResponse.status == TokenVerificationStatus.NO_ACTIVE_TOKENS
            ) {
                setState { copy(verifyCode = Uninitialized, resendCode = Uninitialized, hasNoRemainingAttempts = true) }
            } else {
                // Example: a FAILED reply with 3 left first raises the maximum to 3 in
                // handleVerifyCodeState, so 3 is in 1..3 and the limited state is shown. A null
                // count is not in the range, and a non-FAILED reply with 5 against a maximum of 3
                // is also outside it, so both of these go to the multiple-attempts branch.
                if (verificationResponse.remainingAttempts in 1..maxRemainingAttempts) {
                    suspend { State.LimitedRemainingAttempts(verificationResponse.remainingAttempts ?: 1) }.execute { State(limitedRemainingAttempts = it) }
                } else {
                    setState { copy(verifyCode = Uninitialized, resendCode = Uninitialized, limitedRemainingAttempts = Uninitialized, hasMultipleRemainingAttempts = true, hasCodeResent = false) }
                }
            }
        }
    }

    fun handleVerifyCodeState(code: String, state: Async<State.VerifyCode>) {
        // state() yields the value the Async holds, or null when it holds none.
        val response = state()?.response
        if (response != null) {
            // Runs before handling so that the current reply already counts in the range check.
            response.remainingAttempts?.also { updateMaxRemainingAttempts(response.status, it) }
            handleVerificationResponse(code, response)
        } else {
            setState { copy(verifyCode = Uninitialized, resendCode = Uninitialized, limitedRemainingAttempts = Uninitialized, error = NullResponseException) }
        }
    }

    private fun cacheAccounts(users: List<ReturnedUser>) {
        // Cleared first so users from an earlier reply never mix with the new ones.
        accounts.clear()
        users.forEach { user ->
            accounts.add(user.toAccount())
        }
    }

    private fun ReturnedUser.toAccount(): Account {
        return Account(
            uuid = this.uuid,
            firstName = this.firstName,
            lastName = this.lastName,
            username = this.username,
            email = this.email,
            isActive = this.roles?.isActive ?: false,
            subscriptionType = this.subscriptionType,
            registrationDate = this.registrationDate ?: "",
        )
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.VerifyCode -> handleVerifyCode(action)
            is Action.ResendCode -> handleResendCode(action)
        }
    }

    private fun handleVerifyCode(action: Action.VerifyCode) {
        val trimmedCode = action.code.trim()
        // Verification codes consist of exactly seven digits
        if (trimmedCode.matches("^\\d{7}$".toRegex())) {
            suspend { useCase.verifyCode(action.keyUsed, trimmedCode).let { State.VerifyCode(it) } }.execute { State(verifyCode = it) }
        } else {
            setState {
                copy(
                    verifyCode = Uninitialized, resendCode = Uninitialized, limitedRemainingAttempts = Uninitialized,
                    hasMultipleRemainingAttempts = true, hasCodeResent = false
                )
            }
        }
    }

    private fun handleResendCode(action: Action.ResendCode) {
        // The key is trimmed before the request, and the result lands in resendCode.
        suspend { entryUseCase.requestEmailCode(action.key.trim()).let { State.ResendCode(it) } }.execute { State(resendCode = it) }
    }
}
