/*
 * Turns reset-password screen actions into Mavericks state. Password validation runs synchronously
 * and is stored at once as Success in validatePassword. Both submit paths run a suspending
 * use-case call through execute and write the same passwordUpdateSuccessful field, so whichever
 * submit finishes last decides what the screen shows. Failures keep the submitted password, a
 * false flag and a PasswordError chosen from the thrown error's type.
 */
package com.belvarex.growth.accountrecovery.resetpassword.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.growth.accountrecovery.resetpassword.domain.AccountRecoveryResetPasswordUseCase
import com.belvarex.growth.accountrecovery.resetpassword.domain.OldPasswordError
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.NoActiveTokensError
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.PasswordResetStatus
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.PreviouslyUsedPasswordError
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.TokenVerificationFailedError
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.mavericks.BaseViewModel

class AccountRecoveryResetPasswordViewModel(private val resetPasswordUseCase: AccountRecoveryResetPasswordUseCase) :
    BaseViewModel<Action, State>(State()) {

    var password = ""

    /**
     * Routes each of the three Action subclasses to its own handler; a new Action subclass needs a
     * branch here too.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.ValidatePassword -> handleValidatePassword(action)
            is Action.SubmitNewPassword -> handleSubmitNewPassword(action)
            is Action.SubmitNewPasswordCodes -> handleSubmitNewPasswordCodes(action)
        }
    }

    /**
     * Never produces Loading or Fail: the result is wrapped in Success straight away, and an
     * exception from validateNewPassword is not caught here.
     */
    private fun handleValidatePassword(action: Action.ValidatePassword) {
        val validations = resetPasswordUseCase.validateNewPassword(
            password = action.password,
            username = action.username,
            firstName = action.firstName,
            lastName = action.lastName
        )
        setState { copy(validatePassword = Success(State.ValidatePassword(validations))) }
    }

    private fun handleSubmitNewPassword(action: Action.SubmitNewPassword) {
        suspend {
            resetPasswordUseCase.updatePassword(action.uuid, action.password, action.token)
        }.execute {
            // execute calls this reducer once with Loading and again with Success or Fail; the
            // else branch catches Loading and any other non-terminal value.
            when (it) {
                is Success -> copy(passwordUpdateSuccessful = Success(
                    State.PasswordUpdateSuccessful(action.password, it().isSuccess)))
                is Fail -> copy(
                    passwordUpdateSuccessful = Fail(
                        it.error,
                        State.PasswordUpdateSuccessful(
                            action.password,
                            false,
                            if (it.error is OldPasswordError) PasswordError.OldPasswordError else PasswordError.Error(it.error)
                        )
                    )
                )
                else -> copy(passwordUpdateSuccessful = Loading())
            }
        }
    }

    /**
     * Works like handleSubmitNewPassword but judges success by the response body and tells apart
     * three token and password errors.
     */
    private fun handleSubmitNewPasswordCodes(action: Action.SubmitNewPasswordCodes) {
        suspend {
            resetPasswordUseCase.updatePasswordCode(action.uuid, action.password, action.token)
        }.execute {
            when (it) {
                is Success -> copy(
                    passwordUpdateSuccessful = Success(
                        State.PasswordUpdateSuccessful(
                            action.password,
                            it().success && it().status == PasswordResetStatus.SUCCESS
                        )
                    )
                )
                is Fail -> copy(
                    passwordUpdateSuccessful = Fail(
                        it.error,
                        State.PasswordUpdateSuccessful(
                            action.password,
                            false,
                            when (it.error) {
                                is PreviouslyUsedPasswordError -> PasswordError.PreviouslyUsedPasswordError
                                is NoActiveTokensError -> PasswordError.NoActiveTokensError
                                is TokenVerificationFailedError -> PasswordError.TokenVerificationFailedError
                                else -> PasswordError.Error(it.error)
                            }
                        )
                    )
                )
                else -> copy(passwordUpdateSuccessful = Loading())
            }
        }
    }

    companion object : MavericksViewModelFactory<AccountRecoveryResetPasswordViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): AccountRecoveryResetPasswordViewModel {
            // Builds the use case from the component tied to viewModelContext.activity, so the
            // view model can only be created inside an activity context.
            val component =
                GrowthSingleton.getComponent(viewModelContext.activity).plusAccountRecoveryPasswordResetComponent()
            return AccountRecoveryResetPasswordViewModel(component.accountRecoveryResetPasswordUseCase())
        }
    }
}
