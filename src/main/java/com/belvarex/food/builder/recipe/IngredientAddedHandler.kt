/*
 * Handles confirmation of an ingredient's quantity, portion and note. It builds a modified
 * ingredient from the food item, selects it in the activity's view model, refreshes it with
 * update, tracks the add event, and then pops the back stack if a controller was given.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.foods.model.Portion

private class IngredientAddedHandler(
    private val activity: BDSRecipeBuilderActivity,
    private val foodItem: FoodItemUiModel,
    private val navController: NavHostController?
) : (Float, Portion, String) -> Unit {
    override fun invoke(sizeQuantity: Float, selectedPortion: Portion, note: String) {
        activity.viewModel.selectIngredient(
            activity.getModifiedIngredient(
                foodItemUiModel = foodItem,
                sizeQuantity = sizeQuantity,
                selectedPortion = selectedPortion,
                note = note
            )
        )
        activity.viewModel.update(activity)
        IngredientsAnalytics.trackIngredientAdded(activity.analytics)
        // With a null controller the back stack stays as it is. Otherwise the pop goes through New
        // Relic's NavigationController.
        if (navController == null) {
            return
        } else {
            NavigationController.popBackStack(navController)
        }
    }
}
