/*
 * Passes each updated search query, together with the recipe details view model, to the activity's
 * static searchIngredients helper.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class BDSRecipeBuilderScreenSearch(private val recipeDetailsViewModel: RecipeDetailsViewModel) :
    (String) -> Unit {
    override fun invoke(updatedQuery: String) {
        BDSRecipeBuilderActivity.searchIngredients(recipeDetailsViewModel, updatedQuery)
    }
}
