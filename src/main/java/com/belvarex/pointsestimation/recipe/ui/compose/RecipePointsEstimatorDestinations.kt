/*
 * Wraps each destination's content class as a composable. Each one builds the content object and
 * invokes it at once, passing the view models and the navigation callback through. The two
 * ingredient pages take the AnimatedContentScope and back-stack entry when invoked. The review
 * page takes the entry when built, and the rest take neither.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

// The bodies of the estimator's five destinations, as its graph calls them: each shows its page's
// content piece. Pages that take a nullable next destination ignore a null one.

private typealias OnNavigate = (RecipePointsEstimatorNavDestination, RecipePointsEstimatorNavDestination?) -> Unit

/**
 * Adapts the callback for pages that pass a nullable next destination. A null next drops the call,
 * while a null popUpTo is passed on. For example, (null, X) does nothing, and (A, null) calls the
 * callback with A and null.
 */
private fun OnNavigate.acceptingNull(): (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit =
    { next, popUpTo -> next?.let { this(it, popUpTo) } }

/**
 * This is the only page that receives the callback as is, without acceptingNull.
 */
@Composable
internal fun addFromWebContent(
    viewModel: RecipePointsEstimatorViewModel,
    autoImportDisabled: Boolean,
    onNavigate: OnNavigate,
) = RecipePointsEstimatorAddFromWeb(viewModel, autoImportDisabled, onNavigate)()

@Composable
internal fun featureUnavailableContent(onNavigate: OnNavigate) = FeatureUnavailableContent(onNavigate.acceptingNull())()

@Composable
internal fun recipeReviewContent(
    navBackStackEntry: NavBackStackEntry,
    viewModel: RecipePointsEstimatorViewModel,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    onNavigate: OnNavigate,
) = RecipeReviewContent(navBackStackEntry, viewModel, recipeDetailsViewModel, onNavigate.acceptingNull())()

@Composable
internal fun AnimatedContentScope.addIngredientContent(
    navBackStackEntry: NavBackStackEntry,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    viewModel: RecipePointsEstimatorViewModel,
    onNavigate: OnNavigate,
) = AddIngredientComposableContent(recipeDetailsViewModel, viewModel, onNavigate.acceptingNull())(this, navBackStackEntry)

@Composable
internal fun AnimatedContentScope.selectedIngredientContent(
    navBackStackEntry: NavBackStackEntry,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    viewModel: RecipePointsEstimatorViewModel,
    onNavigate: OnNavigate,
) = SelectedIngredientComposable3(recipeDetailsViewModel, viewModel, onNavigate.acceptingNull())(this, navBackStackEntry)
