/*
 * Wraps the bottom sheet's track-or-update step as a no-argument callback. The constructor
 * captures every input, and each call forwards all of them to trackOrUpdate.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.SelectedMealTime
import com.belvarex.food.common.model.TimeOfDay

private class TrackOrUpdateAction(
    private val foodItem: FoodItemUiModel,
    private val hasRemoveButton: Boolean,
    private val analytics: RecipeDetailsAnalytics,
    private val viewModel: RecipeDetailsViewModel,
    private val mealTimeState: State<Async<SelectedMealTime>>,
    private val selectedTimeOfDay: TimeOfDay,
    private val portionDesc: MutableState<String>,
) : () -> Unit {

    /**
     * Every call runs the same step; nothing here stops repeated calls.
     */
    override fun invoke() {
        track()
    }

    /**
     * mealTimeState and portionDesc are passed as state holders rather than values, so
     * trackOrUpdate sees their values at call time. foodItem, hasRemoveButton and
     * selectedTimeOfDay are fixed when the object is created.
     */
    private fun track() =
        trackOrUpdate(
            foodItem,
            hasRemoveButton,
            analytics,
            viewModel,
            mealTimeState,
            selectedTimeOfDay,
            portionDesc
        )

}
