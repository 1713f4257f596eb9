/*
 * Handles a meal time picked in the recipe bottom sheet by logging the change and then telling two
 * view models. The recipe details view model gets the new time of day, and the tracking view model
 * gets it together with the date fixed when the listener was built.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.State

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.SelectedMealTime
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.e2etrackingflow.presentation.Action as E2ETrackingIntentAction
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay

import java.util.Date

private class MealTimeSelectListener(
    private val analytics: RecipeDetailsAnalytics,
    private val viewModel: RecipeDetailsViewModel,
    private val trackingViewModel: TrackingViewModel,
    private val selectedDate: Date,
    private val mealTimeState: State<Async<SelectedMealTime>>,
) : (TimeOfDay) -> Unit {

    override fun invoke(timeOfDay: TimeOfDay) {
        // The meal time is read here, before either dispatch below, and the analytics event uses
        // it alongside the new choice.
        val mealTime = getSelectedMealTime(mealTimeState)
        // The new choice is logged as a lowercase name; Kotlin's lowercase() ignores the device
        // locale, so a name like DINNER becomes dinner everywhere.
        val mealTimeName = timeOfDay
            .toMealTime()
            .name
            .lowercase()

        analytics.trackSelectMealTimeAction(mealTime, mealTimeName)
        viewModel.dispatch(Action.SelectMealTime(timeOfDay))
        // selectedDate is captured when the listener is created, so a later date change only takes
        // effect in a new listener.
        trackingViewModel.dispatch(
            E2ETrackingIntentAction.UpdateTimeOfDay(
                timeOfDay,
                selectedDate
            )
        )
    }

}
