/*
 * Runs the multi-factor authentication actions (code submission, phone registration and code
 * resend) as asynchronous calls and turns each call's progress into a new State. handleAction
 * sends each action to one private method. That method wraps its call in a suspend block, and the
 * execute callback maps the Async result to one carrying an MFAState. Failures keep their original
 * error next to a screen-specific MFAState. The companion factory builds instances from the MFA
 * component and the app component.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantSingleton
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.di.MFASingleton
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import retrofit2.HttpException

class MFAViewModel(private val mfaUseCase: MFAUseCase, private val userManager: UserManager)
    : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.SubmitOtp -> submitOtp(action.otp)
            is Action.RequestOtpForPhoneUpdate -> requestOtpForPhoneUpdate(action.phone)
            is Action.SubmitOtpForPhoneUpdate -> submitOtpForPhoneUpdate(action.phone, action.sid, action.otp)
            is Action.ResendOtp -> resendOtp()
        }
    }

    private fun submitOtp(otp: String) {
        suspend {
            mfaUseCase.submitOtp(otp)
        }.execute {
            val updateStateAction = when (it) {
                is Success -> Success(MFAState.SubmitOtpSuccess)
                is Loading -> Loading<MFAState>()
                is Fail -> {
                    it.error.let {
                        // An HTTP 401 becomes SubmitOtpLockout, while any other error, such as a
                        // network failure, becomes SubmitOtpFailure carrying that error.
                        val updatedError = if (it.isLockoutError()) MFAState.SubmitOtpLockout else MFAState.SubmitOtpFailure(it)
                        Fail<MFAState>(it, updatedError)
                    }
                }
                is Uninitialized -> Uninitialized
            }

            // The new State is built from the mapped result alone, not copied from the previous
            // state.
            State(updateStateAction)
        }
    }

    private fun requestOtpForPhoneUpdate(phone: String) {
        suspend {
            mfaUseCase.requestOtpForPhoneUpdate(phone)
        }.execute {
            val result = when (it) {
                is Success -> {
                    val successResponse = it()
                    if (successResponse.success) {
                        // The sid from this response is the value that the SubmitOtpForPhoneUpdate
                        // action carries along with phone and code.
                        Success(MFAState.RequestOtpForPhoneUpdateSuccess(successResponse.sid))
                    } else {
                        // An unsuccessful response is reported as a failure
                        Fail<MFAState>(Throwable())
                    }
                }
                is Loading -> Loading<MFAState>()
                is Fail -> Fail(it.error, MFAState.RequestOtpForPhoneUpdateFailure(it.error))
                is Uninitialized -> Uninitialized
            }
            State(result)
        }
    }

    private fun submitOtpForPhoneUpdate(phone: String, sid: String, otp: String) {
        suspend {
            // The argument order differs from the action's: otp is passed before sid.
            mfaUseCase.registerPhoneMfa(phone, otp, sid)
        }.execute {
            val result = when (it) {
                is Success -> Success(MFAState.SubmitPhoneRegisterSuccess)
                is Loading -> Loading<MFAState>()
                is Fail -> Fail(it.error, MFAState.SubmitPhoneRegisterFailure(it.error))
                is Uninitialized -> Uninitialized
            }
            State(result)
        }
    }

    private fun resendOtp() {
        suspend {
            // The reset runs first in the same suspend block, so if it throws, no resend is
            // requested and the error reaches the Fail branch.
            OAuthGrantSingleton.getManager().resetValues()
            userManager.mfaResendOtp()
        }.execute {
            val updateStateAction = when (it) {
                is Success -> Success(MFAState.ResendOtpSuccess)
                Uninitialized -> Uninitialized
                is Loading -> Loading<MFAState>()
                is Fail -> {
                    // A lockout during resend reuses SubmitOtpLockout, so it looks the same as a
                    // lockout after a rejected code.
                    val updatedError = if (it.error.isLockoutError()) MFAState.SubmitOtpLockout else MFAState.ResendOtpFailure(it.error)
                    Fail<MFAState>(it.error, updatedError)
                }
            }

            State(updateStateAction)
        }
    }

    companion object : MavericksViewModelFactory<MFAViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): MFAViewModel {
            val context = viewModelContext.activity.applicationContext
            // The use case comes from the MFA component built from the application context, and
            // the user manager comes from the activity's app component.
            val useCase = MFASingleton.getComponent(context).mfaUseCase()
            val userManager = viewModelContext.activity.appComponent.userManager()
            return MFAViewModel(useCase, userManager)
        }
    }
}

private fun Throwable.isLockoutError(): Boolean {
    // The safe cast gives null for any non-HttpException, so only an HttpException with status 401
    // returns true.
    return (this as? HttpException)?.code() == 401
}
