/*
 * Loads the current remote weekly plan into Mavericks state when asked. A Load action goes through
 * handleAction to handleActionLoad, which runs the use case and writes the result into weeklyPlan.
 * The companion factory gets the use case from the activity's meal-planning component.
 */
package com.belvarex.food.mealplanning.aboutyourweek.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.mealplanning.weeklyplan.domain.WeeklyPlanUseCase
import com.belvarex.mavericks.BaseViewModel

class AboutYourWeekViewModel(
    private val weeklyPlanUseCase: WeeklyPlanUseCase
) : BaseViewModel<Action, State>(State()) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleActionLoad()
        }
    }

    private fun handleActionLoad() {
        // Each Load starts a new call, and execute sets weeklyPlan to Loading first. It then sets
        // Success with the plan, or Fail if the call throws.
        suspend { weeklyPlanUseCase.getCurrentRemoteWeeklyPlan() }.execute { copy(weeklyPlan = it) }
    }

    companion object : MavericksViewModelFactory<AboutYourWeekViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): AboutYourWeekViewModel {
            val activity = viewModelContext.activity
            val component = FoodSingleton.getComponent(activity)
            return AboutYourWeekViewModel(component.plusMealPlanningComponent().weeklyPlanUseCase())
        }
    }
}
