/*
 * Composes the details bottom sheet from the activity's arguments and selected date, and finishes
 * the activity when the sheet reports it is done.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.runtime.Composable

import com.belvarex.e2etrackingflow.common.DetailsBottomSheetContent
import com.belvarex.e2etrackingflow.details.toFoodItemUiModel

@Composable
internal fun RecipeDetailsSheetContent(activity: E2ERecipeDetailsActivity) {
    // The time of day comes from the arguments when it is non-null; otherwise the activity's
    // current meal time is used.
    val arguments = activity.arguments
    val foodItemUiModel = arguments.toFoodItemUiModel()
    // The sheet exits only through done or the system back callback.
    DetailsBottomSheetContent(
        foodItemUiModel = foodItemUiModel,
        date = activity.selectedDate,
        timeOfDay = arguments.timeOfDay ?: activity.currentMealTime,
        onFinish = FinishAfterDetailsSave(activity),
    )
}
