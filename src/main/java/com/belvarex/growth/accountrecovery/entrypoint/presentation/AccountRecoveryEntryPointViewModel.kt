/*
 * Sends a user-entered key to the recovery use case and exposes the outcome as an Async in State.
 * A SendKey action is routed through handleAction to handleSendKey, which runs the request through
 * execute and stores each Async phase in recoveryState. A successful response is then sorted into
 * one RecoveryState case. resetState returns recoveryState to Uninitialized so a new attempt
 * starts clean.
 */
package com.belvarex.growth.accountrecovery.entrypoint.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.growth.accountrecovery.entrypoint.domain.AccountRecoveryEntryUseCase
import com.belvarex.growth.accountrecovery.entrypoint.domain.model.RecoveryCodeResponse
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.mavericks.BaseViewModel

class AccountRecoveryEntryPointViewModel(
    private val accountRecoveryEntryUseCase: AccountRecoveryEntryUseCase
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.SendKey -> {
                handleSendKey(action)
            }
        }
    }

    private fun handleSendKey(action: Action.SendKey) {
        execute(
            {
                // Surrounding whitespace is trimmed first, so " abc " is sent as "abc".
                accountRecoveryEntryUseCase.requestEmailCode(action.key.trim())
            }
        ) {
            // Loading, Fail and Uninitialized pass through unchanged, and only Success is mapped,
            // so observers get a RecoveryState instead of the raw response.
            copy(
                recoveryState = when (it) {
                    is Success -> Success(mapCodeResponseToRecoveryState(it()))
                    is Fail -> Fail(it.error)
                    is Loading -> Loading()
                    is Uninitialized -> Uninitialized
                }
            )
        }
    }

    private fun mapCodeResponseToRecoveryState(response: RecoveryCodeResponse): RecoveryState {
        // Branch order matters: success == true wins even if a later check would also match. Null
        // or false success falls through to the checks, and anything unmatched becomes Error.
        return when {
            response.success == true -> {
                RecoveryState.EmailSent(
                    response.key ?: "",
                    response.maskedEmail ?: ""
                )
            }
            response.isKeyNotFound() -> {
                RecoveryState.AccountInfoNotFound
            }
            response.hasReachedMaxTokens() -> {
                RecoveryState.ReachedMaxAttempts
            }
            response.isRecoveryDisallowed() -> {
                // The response key is passed as is and may be null.
                RecoveryState.RecoveryNotAllowed(response.key)
            }
            else -> RecoveryState.Error(EmailNotSentError(response))
        }
    }

    fun resetState() {
        setState {
            copy(
                recoveryState = Uninitialized
            )
        }
    }

    companion object : MavericksViewModelFactory<AccountRecoveryEntryPointViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): AccountRecoveryEntryPointViewModel {
            // The incoming state argument is unused, so every instance starts from the default
            // State().
            val growthComponent = GrowthSingleton.getComponent(viewModelContext.activity)
            val accountRecoveryEntryPointComponent = growthComponent.plusAccountRecoveryEntryPointComponent()

            return AccountRecoveryEntryPointViewModel(
                accountRecoveryEntryPointComponent.accountRecoveryEntryUseCase()
            )
        }
    }
}
