/*
 * Passes the original ingredient together with the new quantity, portion and note to the
 * estimator's update method. It then tracks the update and navigates back.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

internal class SelectedIngredientUpdateAction(
    private val viewModel: RecipePointsEstimatorViewModel,
    private val ingredient: FoodItemUiModel,
    private val analytics: Analytics,
    private val onNavigate: (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit
) : (Float, Portion, String) -> Unit {

    override fun invoke(quantity: Float, portion: Portion, note: String) {
        // Unlike the save action, nothing is computed here. The view model gets the unchanged
        // ingredient and the raw inputs.
        viewModel.updateIngredient(ingredient, quantity, portion, note)

        IngredientsAnalytics.trackIngredientUpdate(analytics)
        onNavigate.invoke(RecipePointsEstimatorNavDestination.Back, null)
    }
}
