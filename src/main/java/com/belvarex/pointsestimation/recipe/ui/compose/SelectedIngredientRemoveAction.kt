/*
 * Deletes the captured ingredient, records the removal in analytics, then navigates back. This
 * serves as the remove action for a selected ingredient.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

internal class SelectedIngredientRemoveAction(
    private val viewModel: RecipePointsEstimatorViewModel,
    private val ingredient: FoodItemUiModel,
    private val analytics: Analytics,
    private val onNavigate: (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The removal runs before navigation, so the estimator's ingredient list is already
        // changed when the screen is left.
        viewModel.removeIngredient(ingredient)

        IngredientsAnalytics.trackIngredientRemoved(analytics)
        // Back is passed as the first destination and null as the second.
        onNavigate.invoke(RecipePointsEstimatorNavDestination.Back, null)
    }
}
