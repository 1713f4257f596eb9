/*
 * Composable entry for the recipe builder screen: it hands the activity's builder content the
 * navigation controller plus two callbacks, one that exits through the activity and one that opens
 * ingredient details through the recipe details view model. Both callbacks are built anew on every
 * call.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

class BDSRecipeBuilderScreenContent(
    private val activity: BDSRecipeBuilderActivity,
    private val navController: NavHostController,
    private val recipeDetailsViewModel: RecipeDetailsViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        activity.BDSRecipeBuilderContent(
            navController,
            BDSRecipeBuilderScreenExit(activity),
            BDSRecipeBuilderScreenIngredientDetails(recipeDetailsViewModel, navController)
        )
    }
}
