/*
 * Hosts a three-screen navigation graph for one recipe: its details, an ingredient search for
 * adding items, and a single ingredient's details, all sharing one RecipeDetailsViewModel. A
 * launched effect loads the recipe into the model or applies an edited copy to it. Slices of the
 * model's state are collected here and passed into the search and ingredient screens, while the
 * details screen gets the model and the caller's callbacks directly. Every route gets the same
 * NavController so it can move between these destinations.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.getAppComponent
import java.util.Date

@Suppress("LongParameterList")
@Composable
fun RecipeDetailsContent(
    modifier: Modifier = Modifier,
    foodItem: FoodItemUiModel,
    model: RecipeDetailsViewModel = mavericksViewModel(),
    isMyFood: Boolean = false,
    hasRemoveButton: Boolean = false,
    isSavedFood: Boolean = false,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    onRemovedItemDone: (() -> Unit)? = null,
    onDeleteDone: ((FoodItemUiModel) -> Unit)? = null,
    isWeeklyPlanner: Boolean = false,
    editedRecipe: Recipe? = null,
    isParentSearchScreen: Boolean = false,
    onRecipeEdited: (Recipe) -> Unit,
    onEditRecipeSaved: () -> Unit = {},
    onCloseIconClicked: () -> Unit = {},
) {
    // The analytics instance comes from the app component reached through the current context, and
    // it is passed to both the details and ingredient routes.
    val context = LocalContext.current
    val analytics: Analytics = context.getAppComponent().analytics()
    // Remembered so the back stack survives recomposition; this controller only knows the three
    // destinations declared below.
    val navController = rememberNavController()

    // Each collectAsState reads one property of the Mavericks state and recomposes only when it
    // changes; ingredient holds selectedIngredient and becomes the header, while
    // selectedIngredient below holds ingredientLoad.
    val ingredient by model.collectAsState(State::selectedIngredient)
    val ingredients by model.collectAsState(State::ingredients)
    val searchResultsTitle by model.collectAsState(State::searchResultsTitle)
    val isLoading by model.collectAsState(State::isLoading)
    val persistedQuery by model.collectAsState(State::ingredientSearchQuery)
    val doneIngredientAction by model.collectAsState(State::doneIngredientAction)
    val selectedIngredient by model.collectAsState(State::ingredientLoad)
    // isGlpFlow is a separate flow on the model rather than part of its Mavericks state, so it
    // uses Compose's collectAsState.
    val isGlp by model.isGlpFlow.collectAsState()
    // Passed as a function reference to the search screen, so each query change dispatches one
    // SearchIngredients action.
    fun searchIngredients(query: String) {
        model.dispatch(Action.SearchIngredients(query))
    }

    // Keyed on foodItem.id only, so it runs once per item: a new editedRecipe with the same id
    // does not dispatch again.
    LaunchedEffect(key1 = foodItem.id) {
        if (editedRecipe != null)
            model.dispatch(Action.UpdateEditedRecipe(foodItem.toArguments(), editedRecipe))
        else
        model.dispatch(Action.Load(foodItem.toArguments()))
    }
    // Navigation starts on the recipe details screen.
    NavHost(
        navController = navController,
        startDestination = Screen.RecipeDetailsScreen.route,
    ) {
        composable(Screen.RecipeDetailsScreen.route) {
            // RecipeDetailsRoute returns content that is invoked with this destination's scope and
            // back-stack entry; null delete and remove callbacks become no-op lambdas.
            RecipeDetailsRoute(
                analytics = analytics,
                foodItem = foodItem,
                modifier = modifier,
                viewModel = model,
                isMyFood = isMyFood,
                hasRemoveButton = hasRemoveButton,
                isSavedFood = isSavedFood,
                selectedTimeOfDay = selectedTimeOfDay,
                selectedDate = selectedDate,
                onTrackClicked = onTrackClicked,
                onCloseIconClicked = onCloseIconClicked,
                onDeleteDone = onDeleteDone ?: {},
                onRemovedItemDone = onRemovedItemDone ?: {},
                isWeeklyPlanner = isWeeklyPlanner,
                isParentSearchScreen = isParentSearchScreen,
                onRecipeEdited = onRecipeEdited,
                onEditRecipeSaved = onEditRecipeSaved,
                navController = navController,
                editedRecipe = editedRecipe
            )(this, it)
        }

        composable(Screen.AddIngredientsScreen.route) {
            AddIngredientsRoute(
                ingredients = ingredients,
                title = searchResultsTitle,
                isLoading = isLoading,
                isGlpState = isGlp,
                onIngredientsQueryChanged = ::searchIngredients,
                navController = navController,
                model = model
            )
        }

        // Edit mode comes from the editMode argument declared here (SelectIngredientForEdit sets it).
        composable(
            route = Screen.IngredientDetailsScreen.route,
            arguments = listOf(navArgument("editMode") { type = NavType.BoolType })
        ) {
            // If the arguments or the editMode flag are missing, the screen opens in view mode
            // (false).
            IngredientDetailsRoute(
                header = ingredient,
                isInEditMode = it.arguments?.getBoolean("editMode") ?: false,
                selectedIngredient = selectedIngredient,
                isGlpState = isGlp,
                model = model,
                analytics = analytics,
                navController = navController,
                searchQuery = persistedQuery

            )
        }
    }
}
