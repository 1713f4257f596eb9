/*
 * Runs the splash startup sequence and turns its outcome into one routing state. An Initialize
 * action launches a suspend block that optionally updates the profile, sets up experiments and
 * Sydalio with their errors only logged, then fetches the user. execute maps the result into State
 * through the State helpers, each building a fresh State, so only one routing outcome is set at a
 * time. A deserialization failure triggers one retry that updates the profile first; a second such
 * failure sends the user to login.
 */
package com.belvarex.foundation.auth.splash.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.splash.domain.ForceMigrateException
import com.belvarex.foundation.auth.splash.domain.SplashScreenUseCase
import com.belvarex.foundation.auth.user.UserDeserializationException
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.di.FoundationComponent
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber

internal class SplashScreenViewModel constructor(
    private val useCase: SplashScreenUseCase
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            Action.Initialize -> handleInitializeAction()
        }
    }

    /**
     * updateUserProfile is false on the first run and true only on the retry, which caps the
     * recursion at two runs.
     */
    private fun handleInitializeAction(updateUserProfile: Boolean = false) {
        suspend {
            if (updateUserProfile) {
                useCase.updateUserProfile()
            }
            // Failures in experiments or Sydalio are logged and swallowed so they never block
            // getting the user.
            try {
                useCase.initExperiments()
            } catch (initExperimentsException: Throwable) {
                Timber.e(initExperimentsException, "Error while initializing experiments")
            }
            try {
                useCase.initSydalio()
            } catch (sydalioException: Throwable) {
                Timber.e(sydalioException, "Error while initializing Sydalio")
            }
            // Only this call's failure, or a failed profile update, reaches the Fail branch below.
            useCase.getUser()
        }.execute { async ->
            when (async) {
                is Success -> routeUser(async())
                is Fail -> when (val failure = async.error) {
                    is ForceMigrateException -> appForceMigrate()
                    is UserDeserializationException -> {
                        if (updateUserProfile) {
                            Timber.e(failure, "Refreshing/deserializing User object failed; send back to login")
                            proceedWithLogin(false)
                        } else {
                            Timber.e(failure, "Error while deserializing User object; attempting to refresh and try again")
                            // Starts a separate execute; returning this keeps the current state
                            // while the retry runs.
                            handleInitializeAction(updateUserProfile = true)
                            this
                        }
                    }
                    else -> proceedWithLogin(false)
                }
                // Loading and uninitialized leave the state unchanged
                else -> this
            }
        }
    }

    /**
     * Extension on State so the helpers below build the next state directly.
     */
    private fun State.routeUser(user: User?): State {
        return if (user != null) {
            when {
                // Checked before the status flags, so a due refresh wins even for a registered
                // user.
                useCase.shouldRefreshUser() -> refreshUserEntitlement()
                user.isRegistered || user.isPendingActivation || user.isPendingWebserviceActivation -> proceedWithLogin(true)
                else -> proceedToMainActivity(user)
            }
        } else {
            // A null user, like any non-migration failure, goes to login with hasUser false.
            proceedWithLogin(false)
        }
    }

    /**
     * Builds the view model with the use case from the hosting activity's FoundationComponent
     * splash subcomponent.
     */
    companion object : MavericksViewModelFactory<SplashScreenViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): SplashScreenViewModel {
            return SplashScreenViewModel(
                useCase = FoundationComponent.getComponent(viewModelContext.activity)
                    .splashComponent()
                    .splashScreenUseCase()
            )
        }
    }
}
