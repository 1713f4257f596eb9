/*
 * Runs the follow-up steps once a done-ingredient action has finished. Only a Success result
 * clears the selected ingredient, pops the details screen and repeats the ingredient search with
 * persistedQuery. Any other Async state leaves everything as it is.
 */
package com.belvarex.food.builder.recipe

import androidx.navigation.NavHostController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.DoneIngredientAction
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class DoneIngredientSuccessHandler(
    private val doneIngredientAction: Async<DoneIngredientAction>,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val navController: NavHostController,
    private val persistedQuery: String
) {
    /**
     * Once the done action has succeeded, clears the selected ingredient,
     * leaves the details screen and repeats the last search.
     */
    suspend operator fun invoke() {
        if (doneIngredientAction is Success) {
            // These three steps match the back navigation in BDSRecipeBuilderIngredientContent, in
            // the same order.
            recipeDetailsViewModel.dispatch(Action.UpdateSelectedIngredient(null))
            NavigationController.popBackStack(navController)
            BDSRecipeBuilderActivity.searchIngredients(recipeDetailsViewModel, persistedQuery)
        }
    }
}
