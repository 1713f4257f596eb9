/*
 * Loads the balance design meal data into Mavericks state. Sending LoadMealPlanData through
 * handleAction runs the use case via execute. Each Async result then updates loaded, error and
 * mealData. The companion factory takes the use case from an OnboardingComponent made for the
 * hosting activity.
 */
package com.belvarex.onboarding.composeplanresults.ui.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.onboarding.composeplanresults.domain.MealDataUseCase
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.uicomponents.views.model.MealData

class PlanOverviewViewModal(
    private val mealDataUseCase: MealDataUseCase,
    initialState: State =  State()
) : BaseViewModel<PlanOverviewViewModal.Action, PlanOverviewViewModal.State>(initialState) {

    sealed class Action {
        data object  LoadMealPlanData: Action()
    }

    data class State constructor(
        val loaded: Boolean = false,
        val error: Boolean = false,
        val mealData: MealData? = null
    ) : MavericksState

    override fun handleAction(action: Action) {
        when(action) {
            Action.LoadMealPlanData -> loadMealPlanData()
        }
    }

    private fun loadMealPlanData() {
        suspend {
            mealDataUseCase.getBalanceDesignMealData()
        }.execute {
            when (it) {
                is Success -> {
                    copy(loaded = true, error = false, mealData = it.invoke())
                }
                is Fail -> {
                    // mealData is left as it was, so after an earlier success the state can hold
                    // error = true together with the old data.
                    copy(loaded = false, error = true)
                }
                else -> {
                    // While a request runs, loaded is false but error keeps its last value. A
                    // retry after a failure therefore still shows error = true until the new
                    // result arrives.
                    copy(loaded = false)
                }
            }
        }
    }

    companion object : MavericksViewModelFactory<PlanOverviewViewModal, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): PlanOverviewViewModal {
            val component = OnboardingComponent(viewModelContext.activity)
            return PlanOverviewViewModal(component.mealDataUseCase(), state)
        }
    }
}
