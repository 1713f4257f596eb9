/*
 * Drives the login entry screen by sending each Action from handleAction to a private handler that
 * updates the shared State. Synchronous handlers use setState. Asynchronous ones run a suspend
 * call on LoginEntryPointUseCase or LoginUseCase through execute, and the reducer maps Success and
 * Fail into State fields. Any other async state, such as loading, returns copy() and leaves the
 * fields unchanged. The magic-link path runs in order: validate the email, send the link, exchange
 * the key for a token, then log in with that token. mfaStarted clears the token afterwards.
 */
package com.belvarex.login.entrypoint.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.login.domain.MagicLinkKeyInvalid
import com.belvarex.foundation.auth.login.presentation.InvalidUserException
import com.belvarex.login.entrypoint.domain.LoginEntryPointUseCase
import com.belvarex.login.entrypoint.domain.model.viewType
import com.belvarex.login.regularlogin.di.LoginComponent
import com.belvarex.login.regularlogin.domain.regularlogin.LoginUseCase
import com.belvarex.mavericks.BaseViewModel
import retrofit2.HttpException

class LoginEntryPointViewModel internal constructor(
    private val loginEntryPointUseCase: LoginEntryPointUseCase,
    private val useCase: LoginUseCase
) : BaseViewModel<Action, State>(State()) {
    /**
     * Resolves the identity login subcomponent from the hosting activity's LoginComponent and
     * takes both use cases from it. The constructor always starts the view model from State(), not
     * from the state argument passed to create.
     */
    companion object : MavericksViewModelFactory<LoginEntryPointViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): LoginEntryPointViewModel {
            val component =
                LoginComponent.getComponent(viewModelContext.activity).identityLoginSubComponent()
            return LoginEntryPointViewModel(
                component.loginEntryPointUseCase,
                component.loginUseCase
            )
        }
    }

    /**
     * The when covers every Action subtype. Each branch unpacks only the fields its handler needs,
     * and login receives the whole action.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.ValidateCredential -> validateCredential(action.emailOrUsername)
            is Action.CheckCredential -> checkCredential(action.emailOrUsername)
            is Action.Login -> login(action)
            is Action.Logout -> logout()
            is Action.ValidateMagicLinkEmail -> validateMagicLinkEmail(action.email)
            is Action.MagicLinkLogin -> magicLinkLogin(action.email)
            is Action.MagicLinkAuth -> magicLinkAuth(action.key)
            is Action.LoginWithMagicLink -> loginWithMagicLink(action.token)
            is Action.EditingUsername -> editingUsername()
            is Action.MFAStarted -> mfaStarted()
        }
    }

    /**
     * Clears the error, the validation flag and the chosen view type together, so the screen
     * returns to its neutral entry state while the user retypes.
     */
    private fun editingUsername() {
        setState {
            copy(
                error = null,
                isValidCredential = null,
                loginViewType = null
            )
        }
    }

    /**
     * Reducers queued by setState run in order, so isValidCredential passes through null before
     * the second reducer stores the new result. The result comes from a synchronous call inside
     * that reducer.
     */
    private fun validateCredential(emailOrUsername: String) {
        setState {
            copy(
                isValidCredential = null
            )
        }

        setState {
            copy(
                error = null,
                isValidCredential = loginEntryPointUseCase.validateCredential(
                    emailOrUsername
                )
            )
        }
    }

    private fun checkCredential(emailOrUsername: String) {
        // On success the reducer stores the preview, the view type derived from it and the entered
        // name. On failure only error changes, so earlier fields stay as they were.
        suspend { loginEntryPointUseCase.checkCredential(emailOrUsername) }.execute {
            if (it is Success) {
                val userPreview = it()
                copy(
                    error = null,
                    isValidCredential = null,
                    checkCredentialResponse = userPreview,
                    loginViewType = userPreview.viewType,
                    emailOrUsername = emailOrUsername
                )
            } else if (it is Fail) {
                copy(
                    error = it.error
                )
            } else {
                copy()
            }
        }
    }

    private fun login(action: Action.Login) {
        suspend {
            // The lockout removal runs inside the same suspend block as the login. If it throws,
            // execute reports Fail and loginAsync is never reached.
            if (action.recoveredAccount) {
                useCase.removeApiLockoutTime(action.username, action.email)
            }
            useCase.loginAsync(action.username, action.password)
        }.execute {
            if (it is Success) {
                val loginResult = it()
                // isPendingActivation is true if either activation flag is set. isLoginSuccess is
                // true only for a billing failure or a subscriber. For example, a registered
                // non-subscriber with no billing failure gets isRegisteredUser true and
                // isLoginSuccess false.
                val isInActivationProcess =
                    loginResult.isPendingActivation || loginResult.isPendingWebserviceActivation
                val isPendingBillingOrSubscription =
                    loginResult.hasBillingFailure || loginResult.isSubscriber
                copy(
                    error = null,
                    user = loginResult,
                    isRegisteredUser = loginResult.isRegistered,
                    isPendingActivation = isInActivationProcess,
                    isLoginSuccess = isPendingBillingOrSubscription
                )
            } else if (it is Fail) {
                copy(
                    error = it.error
                )
            } else {
                copy()
            }
        }
    }

    private fun logout() {
        suspend {
            useCase.logoutAsync()
        }.execute {
            // This reset runs for every async state, including loading and failure, so the session
            // fields are cleared and isLogoutSuccess is set even when logoutAsync fails.
            copy(
                error = null,
                isValidCredential = null,
                loginViewType = null,
                emailOrUsername = null,
                user = null,
                isRegisteredUser = false,
                isPendingActivation = false,
                isLoginSuccess = false,
                isLogoutSuccess = true
            )
        }
    }

    private fun validateMagicLinkEmail(email: String) {
        suspend { loginEntryPointUseCase.validateMagicLinkEmail(email) }.execute {
            if (it is Success) {
                copy(error = null, emailOrUsername = email, isValidMagicLinkEmail = true)
            } else if (it is Fail) {
                // A validation failure is not copied into error; it only sets
                // isValidMagicLinkEmail to false and keeps the email that was typed.
                copy(emailOrUsername = email, isValidMagicLinkEmail = false)
            } else {
                copy()
            }
        }
    }

    private fun magicLinkLogin(email: String) {
        suspend { loginEntryPointUseCase.sendMagicLinkEmail(email) }.execute {
            if (it is Success) {
                // Once the email is sent, isValidMagicLinkEmail is set to null rather than
                // false, leaving neither the in-progress nor the failed state.
                copy(error = null, isValidMagicLinkEmail = null, magicLinkEmailSent = true)
            } else if (it is Fail) {
                copy(error = it.error)
            } else {
                copy()
            }
        }
    }

    private fun magicLinkAuth(key: String) {
        suspend { loginEntryPointUseCase.magicLinkAuth(key) }.execute {
            if (it is Success) {
                copy(error = null, magicLinkAuthToken = it().token)
            } else if (it is Fail) {
                // A failure that is not an HttpException is reported as MagicLinkKeyInvalid,
                // whatever its real cause. HTTP errors are kept as they are, so their status stays
                // available.
                val error = if (it.error is HttpException) it.error else MagicLinkKeyInvalid
                copy(error = error)
            } else {
                copy()
            }
        }
    }

    private fun loginWithMagicLink(token: String) {
        // The token is trimmed so that surrounding whitespace is not sent to magicLoginToken.
        suspend { useCase.magicLoginToken(token.trim()) }.execute {
            // it() yields null for states other than Success. The == true comparisons then turn
            // every flag false instead of throwing.
            val loginResult = it()
            val isAuthenticated = loginResult?.isRegistered == true
            val isInActivationProcess =
                loginResult?.isPendingActivation == true || loginResult?.isPendingWebserviceActivation == true
            val isPendingBillingOrSubscription =
                loginResult?.hasBillingFailure == true || loginResult?.isSubscriber == true
            if (it is Success) {
                copy(
                    error =
                    if (!isAuthenticated && !isInActivationProcess && !isPendingBillingOrSubscription) {
                        InvalidUserException(loginResult?.uuid.toString())
                    } else {
                        null
                    },
                    user = loginResult,
                    isRegisteredUser = isAuthenticated,
                    isPendingActivation = isInActivationProcess,
                    isLoginSuccess = isPendingBillingOrSubscription
                )
            } else if (it is Fail) {
                copy(
                    error = it.error
                )
            } else {
                copy()
            }
        }
    }

    /**
     * Only resets the stored magic-link token and the error, with no async call, so the token from
     * magicLinkAuth is no longer held in State.
     */
    private fun mfaStarted() {
        setState {
            copy(
                error = null,
                magicLinkAuthToken = null
            )
        }
    }
}
