/*
 * Renders the recipe details screen as a navigation destination. Invoking the route opens an
 * analytics screen scope keyed by the recipe details screen name and the food item's gruid. Inside
 * that scope it builds a RecipeDetailsSheet from the same constructor values and invokes it at
 * once. The route holds no state of its own, and every field passes through to the sheet
 * unchanged. Adding a sheet parameter therefore means adding it here as well.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.toArguments
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Fields match the sheet's constructor one for one. The callbacks are handed through untouched, so
 * whoever builds the route decides what they do.
 */
class RecipeDetailsRoute(
    private val analytics: Analytics,
    private val foodItem: FoodItemUiModel,
    private val editedRecipe: Recipe?,
    private val modifier: Modifier,
    private val viewModel: RecipeDetailsViewModel,
    private val isMyFood: Boolean,
    private val isSavedFood: Boolean,
    private val hasRemoveButton: Boolean,
    private val selectedTimeOfDay: TimeOfDay,
    private val selectedDate: Date,
    private val onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    private val onCloseIconClicked: () -> Unit,
    private val onDeleteDone: (FoodItemUiModel) -> Unit,
    private val onRemovedItemDone: () -> Unit,
    private val isWeeklyPlanner: Boolean,
    private val isParentSearchScreen: Boolean,
    private val onRecipeEdited: (Recipe) -> Unit,
    private val onEditRecipeSaved: () -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        with(animatedContentScope) {
            // The analytics argument comes from converting the food item with toArguments and
            // taking its gruid. Two different food items therefore report different values under
            // the same screen name.
            analytics.screen(
                RecipeDetailsAnalytics.screenName,
                foodItem.toArguments().gruid
            ) {
                // The sheet is constructed and invoked in one expression. This block builds a new
                // sheet instance each time it runs.
                RecipeDetailsSheet(
                    editedRecipe = editedRecipe,
                    modifier = modifier,
                    viewModel = viewModel,
                    isMyFood = isMyFood,
                    isSavedFood = isSavedFood,
                    hasRemoveButton = hasRemoveButton,
                    foodItem = foodItem,
                    selectedTimeOfDay = selectedTimeOfDay,
                    selectedDate = selectedDate,
                    onTrackClicked = onTrackClicked,
                    onCloseIconClicked = onCloseIconClicked,
                    onDeleteDone = onDeleteDone,
                    onRemovedItemDone = onRemovedItemDone,
                    isWeeklyPlanner = isWeeklyPlanner,
                    isParentSearchScreen = isParentSearchScreen,
                    onRecipeEdited = onRecipeEdited,
                    onEditRecipeSaved = onEditRecipeSaved,
                    navController = navController
                )()
            }
        }
    }
}
