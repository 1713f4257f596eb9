/*
 * Renders ingredient details for the recipe points estimator once an ingredient is selected and
 * its load has succeeded. Servings and nutrition come from the loaded result, and GLP-1 food info
 * is passed only while the GLP flow flag is true. The add, update and remove callbacks are built
 * from the selected ingredient, the estimator view model, analytics and the navigation callback.
 * Going back tracks the tap, clears the selection and then navigates back.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.ui.IngredientDetails
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import com.belvarex.foundation.getAppComponent
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

/**
 * Holds both view models and a two-argument navigation callback; the back handler passes null as
 * its second argument.
 */
internal class SelectedIngredientComposable3(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val viewModel: RecipePointsEstimatorViewModel,
    private val onNavigate: (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        val analytics = context.getAppComponent().analytics()
        val ingredientLoad = recipeDetailsViewModel.collectAsState(State::ingredientLoad).value
        val isGlpFlow = recipeDetailsViewModel.isGlpFlow.collectAsState()
        // Null arguments fall back to false through the elvis operator, and a missing editMode key
        // also reads as false, so the screen is then treated as not editing.
        val isEditMode = navBackStackEntry.arguments?.getBoolean("editMode") ?: false
        val selectedIngredient = recipeDetailsViewModel.collectAsState { state -> state.selectedIngredient }.value
        // Nothing is rendered while there is no selection or while the load is in any state other
        // than Success.
        if (selectedIngredient != null && ingredientLoad is Success) {
            IngredientDetails(
                ingredient = selectedIngredient,
                servingsUiModel = ingredientLoad().servingsUiModel,
                nutritionUiModel = ingredientLoad().nutritionUiModel,
                bdsGlp1FoodInfoListUiModel = if (isGlpFlow.value) ingredientLoad().bdsGlp1FoodInfoListUiModel else null,
                isEdit = isEditMode,
                onAddIngredient = SelectedIngredientSaveAction(selectedIngredient, viewModel, analytics, onNavigate),
                onUpdateIngredient = SelectedIngredientUpdateAction(viewModel, selectedIngredient, analytics, onNavigate),
                onRemoveIngredient = SelectedIngredientRemoveAction(viewModel, selectedIngredient, analytics, onNavigate),
                onBack = {
                    IngredientsAnalytics.trackIngredientDetailBackNavigationTap(analytics)
                    recipeDetailsViewModel.dispatch(Action.UpdateSelectedIngredient(null))
                    onNavigate(RecipePointsEstimatorNavDestination.Back, null)
                },
            )
        }
    }
}
