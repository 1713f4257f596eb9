/*
 * A composable callable that shows recipe details only when both the stored origin recipe and the
 * given food item are non-null, and otherwise emits nothing. Submit, cancel and delete all go
 * through hideBottomSheet with the same food content, finish callback and edited-recipe state.
 * Only submit passes mealSubmitted as true. Edits made in the details view are written back into
 * editedRecipe, and its current value is passed in again on each composition.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

private class DetailsBottomSheetContentRecipeContent(
    private val originRecipeItem: MutableState<FoodItemUiModel?>,
    private val foodItemUiModel: FoodItemUiModel?,
    private val isMyFood: Boolean,
    private val timeOfDay: TimeOfDay,
    private val date: Date,
    private val foodContent: FoodContent,
    private val onFinish: (mealSubmitted: Boolean, selectedDate: Date, timeOfDay: TimeOfDay) -> Unit,
    private val editedRecipe: MutableState<Recipe?>,
    private val isBottomSheetDismissed: MutableState<Boolean>
) : @Composable () -> Unit {
    /**
     * Reading originRecipeItem.value and editedRecipe.value inside this composable makes it
     * recompose whenever either state changes.
     */
    @Composable
    override operator fun invoke() {
        // The origin value only acts as a gate: the details view gets its data from
        // foodItemUiModel, not from this value.
        originRecipeItem.value?.let {
            foodItemUiModel?.let {
                // editMode is taken from isMyFood, and the three values passed to onSubmitClicked
                // are discarded. Of the three actions, only delete also sets
                // isBottomSheetDismissed to true, and it does so after hideBottomSheet returns.
                RecipeDetailsContent(
                    initialFoodItem = foodItemUiModel,
                    editMode = isMyFood,
                    initialTimeOfDay = timeOfDay,
                    initialDate = date,
                    onSubmitClicked = { _, _, _ ->
                        hideBottomSheet(
                            foodContent = foodContent,
                            onFinish = onFinish,
                            editedRecipe = editedRecipe,
                            mealSubmitted = true
                        )
                    },
                    onCancelClick = {
                        hideBottomSheet(
                            foodContent = foodContent,
                            onFinish = onFinish,
                            editedRecipe = editedRecipe
                        )
                    },
                    isDefaultThumbnail = true,
                    editedRecipe = editedRecipe.value,
                    onEditedRecipeChange = { recipe -> editedRecipe.value = recipe },
                    onDeleteClick = {
                        hideBottomSheet(
                            foodContent = foodContent,
                            onFinish = onFinish,
                            editedRecipe = editedRecipe
                        )
                        isBottomSheetDismissed.value = true
                    },
                )
            }
        }
    }
}
