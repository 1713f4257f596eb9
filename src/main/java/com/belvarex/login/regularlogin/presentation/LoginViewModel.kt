/*
 * Turns login, logout and reset actions into the one userState field of State. handleAction routes
 * each Action to its handler. Login first checks that the username and email are linked, then logs
 * in, and a reducer sorts the returned user or the thrown error into a UserState. Logout uses the
 * same execute-and-reduce pattern with a fixed success value. The companion factory builds the
 * view model from LoginComponent.
 */
package com.belvarex.login.regularlogin.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.login.domain.AccountLockWarningException
import com.belvarex.foundation.auth.login.domain.EmptyPasswordException
import com.belvarex.foundation.auth.login.domain.RegionPromptException
import com.belvarex.foundation.auth.login.domain.UserLockedOutException
import com.belvarex.foundation.auth.login.presentation.InvalidUserException
import com.belvarex.foundation.auth.user.MFARequired
import com.belvarex.login.regularlogin.di.LoginComponent
import com.belvarex.login.regularlogin.domain.regularlogin.EmptyUsernameException
import com.belvarex.login.regularlogin.domain.regularlogin.InvalidUsernameException
import com.belvarex.login.regularlogin.domain.regularlogin.LoginUseCase
import com.belvarex.login.regularlogin.domain.regularlogin.ServerDownException
import com.belvarex.login.regularlogin.domain.regularlogin.UsernameEmailNotLinked
import com.belvarex.mavericks.BaseViewModel
import java.net.UnknownHostException

class LoginViewModel internal constructor(
    private val useCase: LoginUseCase
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Login -> handleLoginAction(action)
            is Action.Logout -> handleLogoutAction()
            is Action.ResetState -> handleResetStateAction()
        }
    }

    private fun handleResetStateAction() {
        setState {
            // Resetting replaces the whole state, which returns userState to Uninitialized.
            State()
        }
    }

    private fun handleLoginAction(action: Action.Login) {
        // A recovered account has its stored API lockout time cleared before execute starts the
        // login attempt.
        if (action.recoveredAccount) {
            useCase.removeApiLockoutTime(action.username, action.email)
        }
        execute({
            // Verify that the email and username are linked before logging in
            val response = useCase.verifyUsernameLinkedWithEmail(action.username, action.email)
            // A mismatch throws UsernameEmailNotLinked inside the block, so loginAsync is never
            // called and the reducer receives a Fail that maps to
            // UserState.UsernameEmailNotLinked.
            if (response.match) {
                useCase.loginAsync(action.username, action.password)
            } else throw UsernameEmailNotLinked
        }) { status ->
            copy(
                userState = when (status) {
                    is Success -> {
                        val user = status.invoke()
                        // Order matters: a registered user wins even if a pending flag is set; a
                        // user with neither pending flag needs a billing failure or a subscription
                        // to succeed; any pending flag gives PendingActivation.
                        val userState = when {
                            user.isRegistered -> UserState.RegisteredUser(user)
                            !user.isPendingActivation && !user.isPendingWebserviceActivation -> {
                                if (user.hasBillingFailure || user.isSubscriber) {
                                    UserState.LoginSuccess(user)
                                } else {
                                    // An active user who is neither a subscriber nor in billing
                                    // failure still arrives as Success, but carries an Error state
                                    // naming the user's uuid.
                                    UserState.Error(InvalidUserException(user.uuid.toString()))
                                }
                            }
                            else -> UserState.PendingActivation
                        }
                        Success(userState)
                    }
                    is Fail -> {
                        // Each known exception type maps to its own UserState; network and
                        // server-down errors, and any unrecognised error, become UserState.Error
                        // wrapping the original.
                        val userState = when (status.error) {
                            is EmptyUsernameException -> UserState.EmptyUsername
                            is EmptyPasswordException -> UserState.EmptyPassword
                            is InvalidUsernameException -> UserState.InvalidUsername
                            is AccountLockWarningException -> UserState.AccountLockWarning
                            is RegionPromptException -> UserState.RegionPrompt
                            is UserLockedOutException -> UserState.AccountLocked
                            is UnknownHostException, ServerDownException -> UserState.Error(status.error)
                            is UsernameEmailNotLinked -> UserState.UsernameEmailNotLinked
                            is MFARequired -> UserState.MFARequired
                            else -> UserState.Error(status.error)
                        }
                        // The original error is kept, and the mapped UserState becomes Fail's
                        // value, so observers can read either one.
                        Fail(status.error, userState)
                    }
                    is Loading -> {
                        // A new Loading is built because the incoming one is typed to the user
                        // result, not to UserState.
                        Loading()
                    }
                    is Uninitialized -> Uninitialized
                }
            )
        }
    }

    private fun handleLogoutAction() {
        // Any success becomes LogoutSuccess, and any failure becomes an Error state holding the
        // same throwable.
        execute({
            useCase.logoutAsync()
        }) { status ->
            copy(
                userState = when (status) {
                    is Success -> Success(UserState.LogoutSuccess)
                    is Fail -> Fail(status.error, UserState.Error(status.error))
                    is Loading -> Loading()
                    is Uninitialized -> Uninitialized
                }
            )
        }
    }

    /**
     * create takes the use case from the LoginComponent bound to the hosting activity.
     */
    companion object : MavericksViewModelFactory<LoginViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): LoginViewModel {
            val component = LoginComponent.getComponent(viewModelContext.activity)
            val useCase = component.loginUseCase()
            return LoginViewModel(useCase)
        }
    }
}
