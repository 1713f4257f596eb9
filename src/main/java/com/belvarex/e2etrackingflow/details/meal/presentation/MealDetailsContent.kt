/*
 * Shows a food item's meal details inside a three-screen navigation graph: meal details,
 * ingredient search and ingredient details. One MealDetailsViewModel is created here and passed to
 * every destination, so they all read and dispatch to the same state. State fields are collected
 * once at this level and handed down to the screens. Loading the full item is started by the
 * item's id, independent of navigation.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.getAppComponent
import java.util.Date

@Composable
fun MealDetailsContent(
    modifier: Modifier = Modifier,
    foodItem: FoodItemUiModel,
    isMyFood: Boolean = false,
    hasRemoveButton: Boolean = false,
    isSavedFood: Boolean = false,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    onTrackClicked: (food: FoodItemUiModel, selectedDate: Date, selectedTimeOfDay: TimeOfDay) -> Unit,
    onCloseIconClicked: (() -> Unit)? = null,
    onRemovedItemDone: (() -> Unit)? = null,
    onDeleteDone: ((FoodItemUiModel) -> Unit)? = null,
    isWeeklyPlanner: Boolean = false,
) {
    val context = LocalContext.current
    // Analytics is taken from the app component reached through the current context and passed to
    // the first two destinations.
    val activity = context.getAppComponent()
    val analytics = activity.analytics()

    // Remembered across recompositions, so the back stack survives them but belongs to this
    // composable's place in the tree.
    val navController = rememberNavController()
    // Obtained outside the NavHost and passed to every destination, so all screens share one view
    // model.
    val viewModel: MealDetailsViewModel = mavericksViewModel()
    // Each property is collected separately and read with .value, so any change to one of them
    // recomposes this function and the graph with the new values.
    val mealItem = viewModel.collectAsState(State::selectedMealItem).value
    val ingredients = viewModel.collectAsState(State::ingredients).value
    val searchResultsTitle = viewModel.collectAsState(State::searchResultsTitle).value
    val isLoading = viewModel.collectAsState(State::isLoading).value
    val persistedQuery = viewModel.collectAsState(State::ingredientSearchQuery).value
    val doneIngredientAction = viewModel.collectAsState(State::doneIngredientAction).value
    val selectedIngredient = viewModel.collectAsState(State::ingredientLoad).value
    // Left as a State rather than unwrapped, so the two destinations that receive it read the
    // current value themselves.
    val isGlp = viewModel.isGlpFlow.collectAsState()

    // Recomputed only when one of the four keys changes. It is true if any flag is set: for
    // example, isMyFood false, isSavedFood false, isTrackedItem true, isWeeklyPlanner false gives
    // true, and all four false gives false.
    val showMealTimeDateSelector = remember(isMyFood, isSavedFood, foodItem.isTrackedItem, isWeeklyPlanner) {
        derivedStateOf {
            isMyFood || isSavedFood || foodItem.isTrackedItem || isWeeklyPlanner
        }
    }

    fun searchIngredients(query: String) {
        viewModel.dispatch(Action.SearchIngredients(query))
    }

    // Keyed on the id, so recomposition does not reload; a new foodItem with the same id also does
    // not reload, but a different id dispatches Load again.
    LaunchedEffect(key1 = foodItem.id) {
        // loads the full food item details
        viewModel.dispatch(Action.Load(foodItem.toArguments()))
    }

    NavHost(
        navController = navController,
        startDestination = Screen.MealDetailsScreen.route
    ) {
        composable(route = Screen.MealDetailsScreen.route) {
            // The factory returns the destination's content, which is called with the composable
            // scope and back stack entry. Null callbacks become no-op lambdas, so the screen can
            // call them without checks.
            MealDetailsScreenContent(
                analytics = analytics,
                onCloseIconClicked = onCloseIconClicked,
                modifier = modifier,
                foodItem = foodItem,
                isMyFood = isMyFood,
                hasRemoveButton = hasRemoveButton,
                selectedTimeOfDay = selectedTimeOfDay,
                selectedDate = selectedDate,
                viewModel = viewModel,
                onTrackClicked = onTrackClicked,
                onDeleteDone = onDeleteDone ?: {},
                onRemovedItemDone = onRemovedItemDone ?: {},
                showMealTimeDateSelector = showMealTimeDateSelector,
                navController = navController
            )(this, it)
        }
        // Gets the ingredient search results, their title and the loading flag from shared state.
        composable(route = Screen.AddIngredientsScreen.route) {
            MealDetailsAnimatedContent(
                analytics = analytics,
                ingredients = ingredients,
                searchResultsTitle = searchResultsTitle,
                isLoading = isLoading,
                isGlpState = isGlp,
                viewModel = viewModel,
                navController = navController,
            )(this, it)
        }
        // The ingredient details route needs a boolean "editMode" argument.
        composable(
            route = Screen.IngredientDetailsScreen.route,
            arguments = listOf(
                navArgument("editMode") { type = NavType.BoolType }
            )
        ) {
            // Gets the selected meal item, the loaded ingredient, the finished ingredient action
            // and the stored search query. The NavHost parses editMode from the route into the
            // back stack entry passed as it.
            MealItemDetailsContent(
                mealItem = mealItem,
                doneIngredientAction = doneIngredientAction,
                selectedIngredient = selectedIngredient,
                isGlpState = isGlp,
                viewModel = viewModel,
                navController = navController,
                persistedQuery = persistedQuery,
            )(this, it)
        }
    }
}
