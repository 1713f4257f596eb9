/*
 * Hosts the recipe points estimator flow as a navigation graph inside a transparent bottom sheet
 * scaffold. The main composable pushes its launch arguments (recipe URL, time of day, web-share
 * flag) into the estimator view model, picks the start route from an experiment check, and builds
 * one onNavigate callback that every destination uses to dismiss, go back or move forward. Five
 * NavGraphBuilder extensions register the destinations; three of them wrap their content in a
 * named analytics screen tagged with the view model's recipe source. Both view models are obtained
 * once here and handed to every destination, so state set on one screen is visible on the next.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.airbnb.mvrx.compose.mavericksViewModel
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorNavDestination.AddIngredient
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorNavDestination.AddRecipeFromWebsite
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorNavDestination.Back
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorNavDestination.Dismiss
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorNavDestination.FeatureUnavailable
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorNavDestination.RecipeReview
import com.belvarex.pointsestimation.recipe.ui.compose.RecipePointsEstimatorNavDestination.SelectedIngredient
import com.belvarex.program.experiments.RecipePointsEstimatorExperiment
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

/**
 * When no view models are passed in, they are obtained from the default factory and the Mavericks
 * provider; onBackPressed is what closes the whole flow, because Dismiss routes to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipePointsEstimatorScreen(
    recipeUrl: String? = null,
    timeOfDay: String? = null,
    webShare: Boolean = false,
    autoImportDisabled: Boolean = false,
    recipePointsEstimatorViewModel: RecipePointsEstimatorViewModel = viewModel(factory = RecipePointsEstimatorViewModel.Factory),
    recipeDetailsViewModel: RecipeDetailsViewModel = mavericksViewModel(),
    onBackPressed: () -> Unit,
) {
    // Keyed on recipeUrl, so the setter runs again only when the URL changes; a null URL leaves
    // the view model's value untouched.
    LaunchedEffect(recipeUrl) {
        recipeUrl?.let { recipePointsEstimatorViewModel.setRecipeUrl(it) }
    }

    // Same rule as the URL: a null time of day sets nothing.
    LaunchedEffect(timeOfDay) {
        timeOfDay?.let { recipePointsEstimatorViewModel.setTimeOfDay(it) }
    }

    // Unlike the nullable inputs, webShare is always forwarded, so false is written too.
    LaunchedEffect(webShare) {
        recipePointsEstimatorViewModel.setWebShare(webShare)
    }

    // When the experiment is off, the flow starts on the unavailable screen instead of the web
    // import screen.
    val startDestination = if (RecipePointsEstimatorExperiment.isRecipeEstimatorOn()) {
        AddRecipeFromWebsite.route
    } else {
        FeatureUnavailable.route
    }
    val navController = rememberNavController()

    // The second argument is optional: when given, the back stack is popped up to that destination
    // before the new one is pushed. For example, moving to SelectedIngredient with RecipeReview as
    // the second argument drops everything above RecipeReview first, so Back then returns to the
    // review.
    val onNavigate: (RecipePointsEstimatorNavDestination, RecipePointsEstimatorNavDestination?) -> Unit =
        { navDestination, destination ->
            if (navDestination == Dismiss) {
                // Dismiss leaves the flow through the host's callback rather than popping inside
                // this graph.
                onBackPressed.invoke()
            } else if (navDestination == Back) {
                // Back pops this graph's own controller through the New Relic navigation wrapper.
                NavigationController.popBackStack(navController)
            } else {
                // Any other destination is opened by its route string.
                navController.navigate(navDestination.destination.route) {
                    destination?.let { popUpTo(it.destination.route) }
                }
            }
        }

    // Keeps the scaffold out of the status and navigation bar areas.
    val modifier = Modifier.systemBarsPadding()

    // The sheet cannot be swiped away to the hidden state
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // Remembered so that the snackbar host survives recomposition; the scaffold state below is
    // rebuilt on each pass but wraps these remembered states.
    val snackbarHostState = remember { SnackbarHostState() }
    val scaffoldState = BottomSheetScaffoldState(
        bottomSheetState = sheetState,
        snackbarHostState = snackbarHostState
    )
    // It is registered with enabled set to false, so it does not intercept back presses.
    BackHandler(false, onBack = onBackPressed)
    // The sheet slot is empty, and all visible content lives in the scaffold body; the transparent
    // colours let what lies behind show through outside the clipped box.
    BottomSheetScaffold(
        sheetContent = {},
        modifier = modifier,
        scaffoldState = scaffoldState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent
    ) {
        // Rounds only the top two corners and then fills with the sheet colour, so the body itself
        // is drawn as the sheet.
        Box(
            Modifier
                .fillMaxSize()
                .clip(
                    WWShape.RoundedCornerShape(
                        Radius.Large,
                        Radius.Large,
                        Radius.None,
                        Radius.None
                    ).shape
                )
                .background(WWTheme.systemTokens.fillSheet.colorRef)
        ) {
            // Each destination below matches one of the route strings that onNavigate navigates
            // to.
            NavHost(
                navController = navController, startDestination = startDestination.route
            ) {
                addFromWebComposable(
                    viewModel = recipePointsEstimatorViewModel,
                    onNavigate = onNavigate,
                    autoImportDisabled = autoImportDisabled
                )
                featureUnavailableComposable(
                    viewModel = recipePointsEstimatorViewModel,
                    onNavigate = onNavigate
                )
                recipeReviewComposable(
                    viewModel = recipePointsEstimatorViewModel,
                    recipeDetailsViewModel = recipeDetailsViewModel,
                    onNavigate = onNavigate
                )
                addIngredientComposable(
                    viewmodel = recipePointsEstimatorViewModel,
                    recipeDetailsViewModel = recipeDetailsViewModel,
                    onNavigate = onNavigate
                )
                selectedIngredientComposable(
                    viewModel = recipePointsEstimatorViewModel,
                    recipeDetailsViewModel = recipeDetailsViewModel,
                    onNavigate = onNavigate
                )
            }
        }
    }
}

/**
 * Registers the web import destination; the analytics screen is named importrecipe_app and its
 * source parameter is read from the view model when the content composes.
 */
fun NavGraphBuilder.addFromWebComposable(
    viewModel: RecipePointsEstimatorViewModel,
    onNavigate: (RecipePointsEstimatorNavDestination, RecipePointsEstimatorNavDestination?) -> Unit,
    autoImportDisabled: Boolean,
) {
    composable(
        route = AddRecipeFromWebsite.route.route,
        content = {
            getAppComponent(LocalContext.current).analytics().screen(
                name = ScreenName("importrecipe_app"),
                params = mapOf("source" to viewModel.recipeSource())
            ) {
                // The autoImportDisabled flag from the screen's arguments reaches only this
                // destination.
                addFromWebContent(viewModel, autoImportDisabled, onNavigate)
            }
        }
    )
}

/**
 * Registers the screen used when the experiment is off; its content gets only the navigation
 * callback, and the view model is used just for the analytics source.
 */
fun NavGraphBuilder.featureUnavailableComposable(
    viewModel: RecipePointsEstimatorViewModel,
    onNavigate: (RecipePointsEstimatorNavDestination, RecipePointsEstimatorNavDestination?) -> Unit
) {
    composable(
        route = FeatureUnavailable.route.route,
        content = {
            getAppComponent(LocalContext.current).analytics().screen(
                name = ScreenName("rpe_not_available"),
                params = mapOf("source" to viewModel.recipeSource())
            ) {
                featureUnavailableContent(onNavigate)
            }
        }
    )
}

fun NavGraphBuilder.recipeReviewComposable(
    viewModel: RecipePointsEstimatorViewModel,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    onNavigate: (RecipePointsEstimatorNavDestination, RecipePointsEstimatorNavDestination?) -> Unit,
) {
    // The recipeId argument is declared as a string, and the back stack entry is passed on so that
    // the content can read it.
    composable(
        route = RecipeReview.route.route,
        arguments = listOf(navArgument("recipeId") { type = NavType.StringType }),
        content = { navBackStackEntry ->
            getAppComponent(LocalContext.current).analytics().screen(
                name = ScreenName("recipe_review"),
                params = mapOf("source" to viewModel.recipeSource())
            ) {
                recipeReviewContent(
                    navBackStackEntry,
                    viewModel,
                    recipeDetailsViewModel,
                    onNavigate = onNavigate
                )
            }
        }
    )
}

/**
 * Unlike the three destinations above, this one has no analytics screen wrapper; it passes its
 * back stack entry on so that the content can read its string recipeId.
 */
fun NavGraphBuilder.addIngredientComposable(
    viewmodel: RecipePointsEstimatorViewModel,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    onNavigate: (RecipePointsEstimatorNavDestination, RecipePointsEstimatorNavDestination?) -> Unit,
) {
    composable(
        route = AddIngredient.route.route, arguments = listOf(navArgument("recipeId") { type = NavType.StringType }),
        content = {
            addIngredientContent(it, recipeDetailsViewModel, viewmodel, onNavigate = onNavigate)
        }
    )
}

/**
 * Declares both a string recipeId and a boolean editMode argument, so the route must supply both
 * for the navigation to match.
 */
fun NavGraphBuilder.selectedIngredientComposable(
    viewModel: RecipePointsEstimatorViewModel,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    onNavigate: (RecipePointsEstimatorNavDestination, RecipePointsEstimatorNavDestination?) -> Unit,
) {
    composable(
        route = SelectedIngredient.route.route,
        arguments = listOf(
            navArgument("recipeId") { type = NavType.StringType },
            navArgument("editMode") { type = NavType.BoolType }
        ),
        content = {
            selectedIngredientContent(it, recipeDetailsViewModel, viewModel, onNavigate = onNavigate)
        }
    )
}
