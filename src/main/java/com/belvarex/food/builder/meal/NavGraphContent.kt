/*
 * Declares the meal builder's navigation destinations when invoked with a graph builder: the
 * recipe-build route shows the bottom sheet, and the ingredient details destinations come from a
 * shared extension. Edits and removals made there return to the meal builder view model through
 * the updater and remover callbacks.
 */
package com.belvarex.food.builder.meal

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsViewModel
import com.belvarex.e2etrackingflow.details.meal.presentation.State
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.builder.meal.presentation.MealBuilderState
import com.belvarex.food.builder.meal.uicomponents.ingredientDetailsContent
import com.belvarex.foundation.auth.isEnabled

internal class NavGraphContent(
    private val mealContentState: State,
    private val analytics: Analytics,
    private val viewModel: MealDetailsViewModel,
    private val navController: NavHostController,
    private val activity: BDSMealBuilderActivity,
    private val state: androidx.compose.runtime.State<MealBuilderState>,
    private val isGlp: androidx.compose.runtime.State<Boolean>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navHost: NavGraphBuilder) {

        // A new content wrapper is built on each composition of this destination and called with
        // its animation scope and entry.
        navHost.composable(route = Screen.RecipeBuildScreen.route) { entry ->
            BackStackEntryContent(
                activity = activity,
                navController = navController,
                state = state
            )(scope = this, entry = entry)
        }

        // The GLP flag and the ingredient scanner feature check are passed as plain booleans read
        // when this graph is built.
        navHost.ingredientDetailsContent(
            mealContentState = mealContentState,
            analytics = analytics,
            isGlpEnabled = isGlp.value,
            isIngredientScannerEnabled = isEnabled(feature = FoodFeature.ANDROID_INGREDIENT_SCANNER),
            viewModel = viewModel,
            navController = navController,
            onUpdate = MealItemUpdater(activity = activity),
            onRemoval = MealItemRemover(activity = activity)
        )

    }
}
