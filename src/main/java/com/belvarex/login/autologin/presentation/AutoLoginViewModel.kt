/*
 * Turns scanned-string and token login actions into an Async state that the UI observes.
 * handleAction sends each Action to a handler that runs the matching use case call through
 * execute. Execute feeds every Async stage into a reducer, which wraps a successful User in
 * AutoLoginState.AutoLoginUser and otherwise mirrors Loading, Uninitialized or Fail. Both handlers
 * write the same autoLoginState field, so a later action's result replaces an earlier one.
 */
package com.belvarex.login.autologin.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.login.autologin.di.AutologinComponent
import com.belvarex.login.autologin.domain.AutoLoginUseCase
import com.belvarex.mavericks.BaseViewModel

internal class AutoLoginViewModel(private val autoLoginUseCase: AutoLoginUseCase) :
    BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.AutoLoginAndGetUser -> handleAutoLoginAndGetUser(action)
            is Action.AutoLoginUserMFA -> handleAutoLoginUserMFA(action)
        }
    }

    private fun handleAutoLoginAndGetUser(action: Action.AutoLoginAndGetUser) {
        execute(
            { autoLoginUseCase.autoLogin(action.scannedString) },
            {
                // Builds a new State instead of copying, which gives the same result while State
                // has one field. A Fail keeps only the error, and Loading() carries no previous
                // value.
                State(
                    autoLoginState = when (it) {
                        is Success -> Success(AutoLoginState.AutoLoginUser(it()))
                        is Loading -> Loading()
                        is Uninitialized -> Uninitialized
                        is Fail -> Fail(it.error)
                    }
                )
            }
        )
    }

    private fun handleAutoLoginUserMFA(action: Action.AutoLoginUserMFA) {
        execute(
            { autoLoginUseCase.autoLoginMFA(action.token) },
            {
                State(
                    autoLoginState = when (it) {
                        is Success -> Success(AutoLoginState.AutoLoginUser(it()))
                        is Loading -> Loading()
                        is Uninitialized -> Uninitialized
                        is Fail -> Fail(it.error)
                    }
                )
            }
        )
    }

    companion object : MavericksViewModelFactory<AutoLoginViewModel, State> {
        /**
         * Ignores the incoming state and gets the use case from the subcomponent of the
         * activity-scoped AutologinComponent.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): AutoLoginViewModel {
            return AutoLoginViewModel(
                AutologinComponent.getComponent(viewModelContext.activity).autologinSubcomponent().autoLoginUseCase()
            )
        }
    }
}
