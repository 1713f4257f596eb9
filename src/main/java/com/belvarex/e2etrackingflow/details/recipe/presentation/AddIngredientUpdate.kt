/*
 * Returns a state callback that adds an ingredient at a chosen portion and serving amount. It then
 * pushes the returned recipe details into state through addIngredientLoadedState. Nothing is added
 * unless load holds a value and an ingredient is selected.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein

/**
 * Points come from calculatePoints with the portion's pointsPerServing. Protein and produce fall
 * back to 0 when nutrition, protein or glpServings is null. Quantity and size both take serving.
 */
internal fun addIngredientUpdate(
    portion: Portion,
    serving: Float,
    ingredient: FoodItemUiModel,
    note: String,
    viewModel: RecipeDetailsViewModel
): (State) -> Unit = { curState ->
    val useCaseIngredient = ingredient.copy(
        portionId = portion.id,
        points = calculatePoints(portion.pointsPerServing, serving),
        displayName = FractionUtil.getDisplayString(serving) + " ${portion.displayName}",
        protein = Protein((portion.nutrition?.protein ?: 0f).toDouble()),
        produce = Produce((portion.glpServings ?: 0f).toDouble()),
        note = note,
        quantity = serving,
        size = serving
    )
    curState.load()?.let { currentLoadState ->
        if (curState.selectedIngredient != null) {
            // The use case receives the re-portioned copy, not the original ingredient.
            val recipeItemDetails = viewModel.useCase.addIngredient(useCaseIngredient)
            viewModel.setStateOf(
                addIngredientLoadedState(
                    currentLoadState,
                    viewModel,
                    recipeItemDetails
                )
            )
        }
    }
}
