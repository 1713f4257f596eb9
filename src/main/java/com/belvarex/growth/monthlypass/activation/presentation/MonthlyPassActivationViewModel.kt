/*
 * Handles activation actions and keeps their result in State.startActivation. GetMonthlyPassStatus
 * runs the use case's activate call through execute, and each stage of that call is mapped to an
 * ActivationState. ResetState puts the result back to Uninitialized. The companion factory builds
 * the view model from the dependency component.
 */
package com.belvarex.growth.monthlypass.activation.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.monthlypass.activation.domain.MonthlyPassActivationUsecase
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult
import com.belvarex.mavericks.BaseViewModel

class MonthlyPassActivationViewModel(private val monthlyPassActivationUsecase: MonthlyPassActivationUsecase) :
    BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.GetMonthlyPassStatus -> getMonthlyPassStatus(
                action.monthlyPass,
                action.registration
            )
            is Action.ResetState -> resetState()
        }
    }

    private fun getMonthlyPassStatus(monthlyPass: String, registration: String) {
        suspend {
            monthlyPassActivationUsecase.activate(monthlyPass, registration = registration)
        }.execute {
            // Every Async stage is written to startActivation: Loading while the call runs, then
            // either Success with the mapped state or Fail holding both the throwable and Error.
            when (it) {
                is Success -> copy(Success(mapMonthlyPassStatus(it())))
                is Fail -> copy(Fail(it.error, mapMonthlyPassExceptions(it.error)))
                is Loading -> copy(Loading())
                is Uninitialized -> copy(Uninitialized)
            }
        }
    }

    private fun mapMonthlyPassStatus(result: ActivationStatusResult): ActivationState {
        return if (result.success) {
            // Example: success true with data null returns Error from the whole function rather
            // than a StartingActivation.
            ActivationState.StartingActivation(result.data?.uuid ?: return ActivationState.Error)
        } else {
            // Monthly pass already activated
            ActivationState.MonthlyPassAlreadyActivated
        }
    }

    /**
     * The throwable is not inspected, so every failure maps to Error.
     */
    private fun mapMonthlyPassExceptions(error: Throwable): ActivationState {
        return ActivationState.Error
    }

    private fun resetState() {
        setState { copy(Uninitialized) }
    }

    companion object : MavericksViewModelFactory<MonthlyPassActivationViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): MonthlyPassActivationViewModel {
            // The state argument is not used. The use case comes from the growth component tied to
            // the activity.
            return GrowthSingleton.getComponent(viewModelContext.activity)
                .plusMonthlyPassActivationComponent()
                .monthlyPassActivationUsecase()
                .run { MonthlyPassActivationViewModel(this) }
        }
    }
}
