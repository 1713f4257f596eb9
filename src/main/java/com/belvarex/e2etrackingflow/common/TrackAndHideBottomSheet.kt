package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Tracks the captured food item at the chosen meal time, resets the scanned item, shows the
 * undo snackbar, saves the state and then hides the sheet as tracked. The passed item and
 * date are not used.
 */
internal class TrackAndHideBottomSheet(
    private val trackingViewModel: TrackingViewModel,
    private val foodItem: FoodItemUiModel,
    private val foodContent: FoodContent,
    private val onFinish: (Boolean, Date, TimeOfDay) -> Unit,
    private val editedRecipe: MutableState<Recipe?>,
) : (FoodItemUiModel, Date, TimeOfDay) -> Unit {
    /**
     * The dispatched item is the constructor's foodItem, not item, and date is dropped, so only
     * trackedMealTime from the caller reaches the view model.
     */
    override fun invoke(item: FoodItemUiModel, date: Date, trackedMealTime: TimeOfDay) {
        // The track action is dispatched before the reset, so it still refers to the captured item
        // and not to a cleared scan.
        trackingViewModel.dispatch(
            Action.JustTrackedItem(foodItem = foodItem, mealType = trackedMealTime),
        )
        trackingViewModel.dispatch(Action.ResetScannedItem)
        trackingViewModel.dispatch(Action.ShowUndoSnackbar())
        // SaveState is dispatched after the reset and the snackbar, so the saved state already
        // holds the cleared scanned item.
        trackingViewModel.dispatch(Action.SaveState)
        // isItemTracked is true only on this path, which lets onFinish tell a tracked close apart
        // from a plain dismiss.
        hideBottomSheet(
            foodContent = foodContent,
            onFinish = onFinish,
            editedRecipe = editedRecipe,
            isItemTracked = true,
        )
    }
}
