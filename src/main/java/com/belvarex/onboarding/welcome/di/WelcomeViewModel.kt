/*
 * Drives the welcome screen's State from user actions. Load fetches the user through the use case
 * and maps the async outcome onto a Screen, while GetStarted switches straight to the GetStarted
 * screen. The fetched user is kept in a field so the success branch can read its first name.
 */
package com.belvarex.onboarding.welcome.di

import android.util.Log
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.welcome.domain.WelcomeUseCase
import com.belvarex.onboarding.welcome.presentation.Action
import com.belvarex.onboarding.welcome.presentation.State
import timber.log.Timber

class WelcomeViewModel(
  private val useCase: WelcomeUseCase,
  state: State = State()
) : BaseViewModel<Action, State>(state) {

  private val tag = this::class.java.simpleName
  private var user: User? = null

  override fun handleAction(action: Action) {
    when (action) {
      is Action.Load -> load()
      is Action.GetStarted -> getStarted()
    }
  }

  private fun load() {
    // The user is stored in the field rather than returned, so Success carries no data and the
    // reducer reads the field instead.
    suspend {
      user = useCase.user.blockingGet()
    }.execute {
      when (it) {
        is Success -> copy(screen = Screen.Complete, firstName = user?.firstName.toString())
        is Fail -> {
          val tree = Timber.tagged(tag)
          if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, it.error, "")
          }
          copy(screen = Screen.Error(message = it.toString()))
        }
        else -> copy(screen = Screen.Loading)
      }
    }
  }

  private fun getStarted() {
    setState { copy(screen = Screen.GetStarted) }
  }

  companion object : MavericksViewModelFactory<WelcomeViewModel, State> {
    override fun create(viewModelContext: ViewModelContext, state: State): WelcomeViewModel {
      val component = ProfileComponent.Module.getComponent(viewModelContext.activity)
      return WelcomeViewModel(
          component.welcomeUseCase(),
          state
      )
    }
  }
}
