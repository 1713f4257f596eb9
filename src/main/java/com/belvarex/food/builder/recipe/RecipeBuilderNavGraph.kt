/*
 * Registers the recipe builder's navigation destinations from one fixed set of screen state
 * values. recipeBuildGraph packs those values into RecipeBuilderNavGraph and applies it at once to
 * the NavGraphBuilder, whose invoke adds the build screen, the ingredient search destination and
 * the ingredient details sheet. Each destination hands its share of the state, with the view model
 * and nav controller, to a content class that is then invoked with the composable scope and back
 * stack entry.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.recipe.presentation.DoneIngredientAction
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.recipes.model.Ingredient

/**
 * Implements the graph as a function of NavGraphBuilder; every destination reads the fields of
 * this instance, so newer state reaches them only through a new instance.
 */
@Suppress("DEPRECATION", "FunctionName", "LongParameterList", "LongMethod")
private class RecipeBuilderNavGraph(
    private val activity: BDSRecipeBuilderActivity,
    private val navController: NavHostController,
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val ingredients: List<FoodItemUiModel>,
    private val searchResultsTitle: Int,
    private val isLoading: Boolean,
    private val ingredient: FoodItemUiModel?,
    private val doneIngredientAction: Async<DoneIngredientAction>,
    private val selectedIngredient: Async<IngredientDataLoad>,
    private val nutritionUiModel: NutritionUiModel?,
    private val ingredientList: List<Ingredient>,
    private val persistedQuery: String?,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // The content class is built here and then invoked with the lambda's receiver scope and
        // the destination's back stack entry.
        navHost.composable(
            route = Screen.RecipeBuildScreen.route,
            content = { BDSRecipeBuilderScreenContent(activity, navController, recipeDetailsViewModel)(this, it) }
        )
        // The search destination receives the current results, their title value and the loading
        // flag alongside the view model and nav controller.
        navHost.composable(
            route = Screen.AddIngredientsScreen.route,
            content = {
                BottomSheetRouteContent(
                    activity,
                    ingredients,
                    searchResultsTitle,
                    isLoading,
                    recipeDetailsViewModel,
                    navController
                )(this, it)
            }
        )

        // Declares editMode as a Boolean navigation argument so it is parsed into backStackEntry,
        // which BottomSheetContent receives.
        navHost.composable(
            route = Screen.IngredientDetailsScreen.route,
            arguments = listOf(
                navArgument("editMode") { type = NavType.BoolType }
            ),
        ) { backStackEntry ->

            ingredient?.let { foodItem ->
                if (selectedIngredient is Success) {
                    // Calling the Async yields its value only for Success, hence the check above;
                    // for a null ingredient or any other Async state no sheet is drawn, though the
                    // effect below still runs.
                    val ingredientData = selectedIngredient()

                    val servings = ingredientData.servingsUiModel
                    // bdsGlp1FoodInfoListUiModel is passed only when activity.hasGlp is true;
                    // otherwise the sheet gets null.
                    val glp1FoodInfoListUiModel =
                        if (activity.hasGlp) ingredientData.bdsGlp1FoodInfoListUiModel else null

                    // The scaffold's own sheet is empty and its colours transparent, so
                    // BottomSheetContent is the visible content; skipPartiallyExpanded is true and
                    // confirmValueChange rejects SheetValue.Hidden, so the sheet state never moves
                    // to hidden. The SnackbarHostState is remembered across recompositions.
                    BottomSheetScaffold(
                        sheetContent = {},
                        scaffoldState = BottomSheetScaffoldState(
                            rememberModalBottomSheetState(
                                true,
                                { it != SheetValue.Hidden }
                            ),
                            remember { SnackbarHostState() }
                        ),
                        sheetDragHandle = null,
                        containerColor = Color.Transparent,
                        contentColor = Color.Transparent,
                        content = BottomSheetContent(
                            backStackEntry,
                            foodItem,
                            servings,
                            nutritionUiModel,
                            glp1FoodInfoListUiModel,
                            activity,
                            navController,
                            ingredientList,
                            recipeDetailsViewModel,
                            persistedQuery
                        )
                    )
                }
            }

            // Keyed on doneIngredientAction, so each new Async value cancels the previous run and
            // starts the handler again; a null persistedQuery is passed as an empty string.
            LaunchedEffect(key1 = doneIngredientAction) {
                DoneIngredientSuccessHandler(
                    doneIngredientAction,
                    recipeDetailsViewModel,
                    navController,
                    persistedQuery.orEmpty()
                )()
            }
        }
    }
}

/**
 * The recipe builder's destinations (build screen, ingredient search, ingredient details) from
 * this snapshot of state; the search screen dispatches its own queries to [model].
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
internal fun NavGraphBuilder.recipeBuildGraph(
    activity: BDSRecipeBuilderActivity,
    rootNav: NavHostController,
    model: RecipeDetailsViewModel,
    ingredients: List<FoodItemUiModel>,
    hint: Int,
    isLoading: Boolean,
    selectedIngredient: FoodItemUiModel?,
    selectedIngredientUiModel: Async<DoneIngredientAction>,
    selectedIngredientLoad: Async<IngredientDataLoad>,
    nutritionUiModel: NutritionUiModel?,
    ingredientList: List<Ingredient>,
    persistedQuery: String?,
    onSearchIngredients: (String) -> Unit,
) = RecipeBuilderNavGraph(
    activity, rootNav, model, ingredients, hint, isLoading, selectedIngredient,
    selectedIngredientUiModel, selectedIngredientLoad, nutritionUiModel, ingredientList, persistedQuery
)(this)
