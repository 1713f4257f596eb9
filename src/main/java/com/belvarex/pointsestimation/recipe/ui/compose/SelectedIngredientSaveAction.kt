/*
 * Turns a chosen quantity, portion and note into an updated copy of the captured ingredient and
 * adds it to the estimator. It then tracks the addition and navigates back. Points come from the
 * portion's per-serving points and the quantity, while the serving text combines the formatted
 * quantity with the portion's display name.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

internal class SelectedIngredientSaveAction(
    private val ingredient: FoodItemUiModel,
    private val viewModel: RecipePointsEstimatorViewModel,
    private val analytics: Analytics,
    private val onNavigate: (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit
) : (Float, Portion, String) -> Unit {

    override fun invoke(quantity: Float, portion: Portion, note: String) {
        val portionPoints = portion.pointsPerServing
        val points = calculatePoints(portionPoints, quantity)
        // For example, a quantity of 2 with displayName "cups" gives
        // FractionUtil.getDisplayString(2) followed by " cups".
        val portionSize = portion.let { FractionUtil.getDisplayString(quantity) + " " + it.displayName }

        // The copy keeps every other field of the original ingredient, and the quantity is written
        // to both quantity and size. A null glpServings, or a null nutrition or protein value,
        // becomes 0F instead of failing.
        viewModel.addIngredient(
            ingredient.copy(
                points = points,
                servingsDesc = portionSize,
                quantity = quantity,
                size = quantity,
                note = note,
                produce = Produce(portion.glpServings ?: 0F),
                protein = Protein(portion.nutrition?.protein ?: 0F),
            )
        )

        IngredientsAnalytics.trackIngredientAdded(analytics)
        onNavigate.invoke(RecipePointsEstimatorNavDestination.Back, null)
    }
}
