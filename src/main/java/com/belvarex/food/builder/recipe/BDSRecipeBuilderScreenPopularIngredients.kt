/*
 * Each invocation dispatches a single GetPopularIngredients action to the recipe details view
 * model, with no navigation and no result.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class BDSRecipeBuilderScreenPopularIngredients(
    private val recipeDetailsViewModel: RecipeDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        recipeDetailsViewModel.dispatch(Action.GetPopularIngredients)
    }
}
