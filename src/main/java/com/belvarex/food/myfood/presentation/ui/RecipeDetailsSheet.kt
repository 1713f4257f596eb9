/*
 * Renders recipe details for the item held in originRecipeItemDelegate, wiring
 * RecipeDetailsContent's callbacks to the handler builders in this package. Tracking hides the
 * sheet, and deleting hides it and dispatches LoadMemberRecipes. An edit writes the recipe into
 * editedRecipeDelegate, whose value is passed back as editedRecipe, and closing sets
 * isBottomSheetDismissedDelegate to true before hiding the sheet. Because the composable reads
 * these MutableState values, it recomposes when they change.
 */
package com.belvarex.food.myfood.presentation.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.food.myfood.presentation.MyFoodViewModel
import java.util.Date

/** Sheet content with the details of the selected recipe; shows nothing while no recipe is selected. */
@Composable
internal fun RecipeDetailsSheet(
    originRecipeItemDelegate: MutableState<FoodItemUiModel?>,
    currentMealTime: SelectedMealTime,
    foodContent: FoodContent,
    myFoodViewModel: MyFoodViewModel,
    context: Context,
    editedRecipeDelegate: MutableState<Recipe?>,
    isBottomSheetDismissedDelegate: MutableState<Boolean>
) {
    originRecipeItemDelegate.value?.let {
        // Date() is taken anew on each recomposition, and so is the onDeleteDone handler. The
        // track and close handlers are remembered until foodContent changes, and the edit handler
        // is remembered once. Each remembered lambda keeps the delegates it captured when it was
        // first built.
        RecipeDetailsContent(
            foodItem = it,
            isMyFood = true,
            selectedTimeOfDay = currentMealTime.timeOfDay,
            selectedDate = Date(),
            onTrackClicked = remember(foodContent) { onFoodDateTimeSelected(foodContent) },
            onDeleteDone = onRecipeSelected(foodContent, myFoodViewModel, context),
            onRecipeEdited = remember { onRecipeEdited { recipe -> editedRecipeDelegate.value = recipe } },
            onCloseIconClicked = remember(foodContent) { onBottomSheetDismissed(foodContent) { dismissed -> isBottomSheetDismissedDelegate.value = dismissed } },
            editedRecipe = editedRecipeDelegate.value
        )
    }
}
