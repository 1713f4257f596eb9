/*
 * Registers the five recipe points estimator screens on a NavGraphBuilder when invoked, so it can
 * be passed wherever a NavGraphBuilder lambda is expected. Every registration gets the same
 * RecipePointsEstimatorViewModel and the one onNavigate callback, so all screens share one view
 * model and route through a single navigation handler. Only the review, add-ingredient and
 * selected-ingredient screens also receive the RecipeDetailsViewModel, and only the add-from-web
 * screen gets autoImportDisabled.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.navigation.NavGraphBuilder
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

internal class RecipePointsEstimatorNavGraph(
    private val recipePointsEstimatorViewModel: RecipePointsEstimatorViewModel,
    private val onNavigate: (nextDestination: RecipePointsEstimatorNavDestination, popUpTo: RecipePointsEstimatorNavDestination?) -> Unit,
    private val autoImportDisabled: Boolean,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.featureUnavailableComposable(
            viewModel = recipePointsEstimatorViewModel,
            onNavigate = onNavigate,
        )
        navGraphBuilder.addFromWebComposable(
            viewModel = recipePointsEstimatorViewModel,
            onNavigate = onNavigate,
            autoImportDisabled = autoImportDisabled,
        )
        navGraphBuilder.recipeReviewComposable(
            viewModel = recipePointsEstimatorViewModel,
            recipeDetailsViewModel = recipeDetailsViewModel,
            onNavigate = onNavigate,
        )
        // This extension's parameter is spelled viewmodel in lower case, unlike the viewModel name
        // used by the other four registrations.
        navGraphBuilder.addIngredientComposable(
            viewmodel = recipePointsEstimatorViewModel,
            recipeDetailsViewModel = recipeDetailsViewModel,
            onNavigate = onNavigate,
        )
        navGraphBuilder.selectedIngredientComposable(
            viewModel = recipePointsEstimatorViewModel,
            recipeDetailsViewModel = recipeDetailsViewModel,
            onNavigate = onNavigate,
        )
    }
}
