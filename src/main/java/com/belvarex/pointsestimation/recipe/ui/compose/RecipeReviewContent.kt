/*
 * Composable destination that shows RecipeReview for the recipe id stored in the back-stack entry
 * it was built with. It forwards both view models and the navigation callback.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

internal class RecipeReviewContent(
    private val navBackStackEntry: NavBackStackEntry,
    private val viewModel: RecipePointsEstimatorViewModel,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val onNavigate: (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The entry is captured at construction rather than passed per call. The !! operators
        // throw if the arguments or the "recipeId" key are missing. The add-ingredient screen
        // instead falls back to an empty id.
        val navArguments = navBackStackEntry.arguments!!
        val recipeId = navArguments.getString("recipeId")!!
        RecipeReview(
            recipeId = recipeId,
            viewModel = viewModel,
            recipeDetailsViewModel = recipeDetailsViewModel,
            onNavigate = onNavigate
        )
    }
}
