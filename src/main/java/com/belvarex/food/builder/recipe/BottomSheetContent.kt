package com.belvarex.food.builder.recipe

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDetailsRoute
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.recipes.model.Ingredient

/**
 * The recipe builder's ingredient details sheet (the ingredient details destination): the picked
 * ingredient with its loaded servings, added or, in edit mode ("editMode" argument), updated through
 * the recipe details view model, whose done action reaches the builder (DoneIngredientSuccessHandler).
 */
@Suppress("UNUSED_PARAMETER")
internal fun BottomSheetContent(
    backStackEntry: NavBackStackEntry,
    foodItem: FoodItemUiModel,
    servings: ServingsUiModel,
    nutritionUiModel: NutritionUiModel?,
    glp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel?,
    activity: BDSRecipeBuilderActivity,
    navController: NavHostController,
    ingredientList: List<Ingredient>,
    recipeDetailsViewModel: RecipeDetailsViewModel,
    persistedQuery: String?,
): @Composable (PaddingValues) -> Unit = {
    val ingredientLoad = recipeDetailsViewModel.collectAsState(State::ingredientLoad).value
    IngredientDetailsRoute(
        header = foodItem,
        isInEditMode = backStackEntry.arguments?.getBoolean("editMode") ?: false,
        selectedIngredient = ingredientLoad,
        isGlpState = glp1FoodInfoListUiModel != null,
        model = recipeDetailsViewModel,
        analytics = activity.analytics,
        navController = navController,
        searchQuery = persistedQuery.orEmpty(),
    )
}
