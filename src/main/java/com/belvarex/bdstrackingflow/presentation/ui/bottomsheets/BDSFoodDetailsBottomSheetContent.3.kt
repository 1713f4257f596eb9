package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.Async
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.TertiaryHeader
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.food.analytics.FoodDetailsAnalytics
import com.belvarex.e2etrackingflow.details.food.presentation.Action
import com.belvarex.e2etrackingflow.details.food.presentation.DataLoad
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedDate
import com.belvarex.e2etrackingflow.details.food.presentation.SelectedMealTime
import com.belvarex.e2etrackingflow.presentation.Action as BasicAction
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.utils.toYearMonthDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.persistentListOf

private fun dataLoadAsync(state: androidx.compose.runtime.State<Async<DataLoad>>) = state.value

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun readOtherFlag(state: MutableState<Boolean>) = state.value

private fun readZeroPointFlag(state: MutableState<Boolean>) = state.value

private fun setOtherFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setDate(state: MutableState<Date>, value: Date) {
    state.value = value
}

private fun setInitialFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setZeroPointFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun selectDateAndMealTime(
    selectedDate: Date,
    viewModel: FoodDetailsViewModel,
    timeOfDay: TimeOfDay
) {
    // The date is dispatched as separate year, month and day values before the meal time.
    selectedDate.toYearMonthDay { y, m, d ->
        viewModel.dispatch(Action.SelectDate(y, m, d))
    }
    viewModel.dispatch(Action.SelectMealTime(timeOfDay))
}

/**
 * When the selected meal time is not loaded, the result is null, so this always reports a change.
 */
private fun isMealTimeChanged(
    timeOfDay: TimeOfDay,
    mealTime: androidx.compose.runtime.State<Async<SelectedMealTime>>
) = timeOfDay != mealTime.value()?.timeOfDay

/**
 * Only the serving description is compared, so a changed amount with the same description counts
 * as unchanged.
 */
private fun isPortionChanged(
    size: Ref.ObjectRef<String>,
    foodItem: FoodItemUiModel
) = size.element != foodItem.servingsDesc

/**
 * Locale.ROOT keeps the label independent of the device locale. The label is empty when the meal
 * time is not loaded.
 */
private fun getSelectedMealTime(
    mealTime: androidx.compose.runtime.State<Async<SelectedMealTime>>
) = mealTime.value()?.timeOfDay?.toMealTime()?.name?.lowercase(Locale.ROOT).orEmpty()

private fun getSelectedTimeOfDay(
    timeOfDay: androidx.compose.runtime.State<Async<SelectedMealTime>>
) = timeOfDay.value()?.timeOfDay?.name?.lowercase(Locale.ROOT).orEmpty()

/**
 * Picks one of three paths: a tracked My Day item is saved through the callback, a tracked item
 * opened for edit dispatches Update, and anything else dispatches Track.
 */
private fun trackOrUpdate(
    isTracked: Boolean,
    updatedAmount: String,
    size: Ref.ObjectRef<String>,
    updatedServingUnitMultiplier: MutableFloatState,
    defaultSize: MutableState<String>,
    updatedProduce: Ref.FloatRef,
    updatedProtein: Ref.FloatRef,
    foodItem: FoodItemUiModel,
    updateTrackedItemMyDay: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    fromEdit: Boolean,
    analytics: FoodDetailsAnalytics,
    viewModel: FoodDetailsViewModel,
    selectedDate: androidx.compose.runtime.State<Async<SelectedDate>>,
    mealTime: androidx.compose.runtime.State<Async<SelectedMealTime>>,
    timeOfDay: TimeOfDay
) {
    if (isTracked) {
        // An amount that is not a whole number, such as "1.5" or "", is saved as 0 servings. If
        // the date or meal time is not loaded, the current date and TimeOfDay.UNKNOWN are used.
        updateTrackedItemMyDay(
            foodItem.copy(
                consumedServings = updatedAmount.toIntOrNull() ?: 0,
                servingsDesc = size.element,
                servingUnitMultiplier = updatedServingUnitMultiplier.floatValue,
                size = defaultSize.value,
                produce = Produce(updatedProduce.element),
                protein = Protein(updatedProtein.element)
            ),
            selectedDate.value()?.date ?: Date(),
            mealTime.value()?.timeOfDay ?: TimeOfDay.UNKNOWN
        )

    } else if (foodItem.isTrackedItem && fromEdit) {
        // Analytics are sent before Update is dispatched, so they describe the selection made at
        // tap time.
        analytics.trackFoodUpdateAction(
            foodItemId = foodItem.id.orEmpty(),
            foodSource = foodItem.sourceType?.name.orEmpty(),
            mealLabel = getSelectedTimeOfDay(mealTime),
            isMealUpdated = isMealTimeChanged(timeOfDay, mealTime),
            isPortionChanged = isPortionChanged(size, foodItem)
        )
        viewModel.dispatch(Action.Update)
    } else {
        analytics.trackFoodTrackedAction(
            foodItemId = foodItem.id.orEmpty(),
            foodSource = foodItem.sourceType?.name.orEmpty(),
            mealLabel = getSelectedTimeOfDay(mealTime)
        )
        viewModel.dispatch(Action.Track)
    }
}

private fun removeOrDelete(
    isTracked: Boolean,
    isCustomEntry: Boolean,
    dismiss: (() -> Unit)?,
    trackingViewModel: TrackingViewModel,
    foodItem: FoodItemUiModel,
    analytics: FoodDetailsAnalytics,
    confirmationOpened: MutableState<Boolean>
) {
    if (isTracked) {
        // A custom entry is only dismissed, with no remove action dispatched, but the remove event
        // is logged in both cases.
        if (isCustomEntry) dismiss?.invoke()
        else trackingViewModel.dispatch(BasicAction.RemoveTrackedItemMyDay(foodItem))
        analytics.trackFoodRemoveAction()
    } else {
        analytics.trackFoodDeleteAction(
            foodItemId = foodItem.id.orEmpty(),
            foodSource = foodItem.sourceType?.name.orEmpty()
        )
        // This only opens the confirmation and does not delete anything.
        confirmationOpened.value = true
    }
}

private fun toggleFavorite(
    analytics: FoodDetailsAnalytics,
    foodItem: FoodItemUiModel,
    viewModel: FoodDetailsViewModel,
    isAddedToFav: Boolean
) {
    // toFavorite is the state after the toggle, so it is the inverse of the current flag.
    analytics.trackSavedIconClickedAction(
        foodItemId = foodItem.id.orEmpty(),
        foodSource = foodItem.sourceType?.name.orEmpty(),
        toFavorite = !isAddedToFav
    )
    viewModel.dispatch(Action.ToggleFavorite)
}

@Composable
private fun TertiaryHeaderWithActions(
    onBookmarkClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    isAddedToFav: Boolean,
    isPlateIQFlow: Boolean = false
) {
    // The filled bookmark icon shows the item is already saved.
    TertiaryHeader(
        title = if (isPlateIQFlow) stringResource(R.string.plate_iq_add_food) else stringResource(R.string.food_detail_track_item_type),
        rightActions = persistentListOf(
            HeaderAction.Icon(
                icon = WWIcon.Tintable.bookmarkFilled.takeIf { isAddedToFav }
                    ?: WWIcon.Tintable.bookmark, text = stringResource(R.string.save),
                onClick = { onBookmarkClicked() }
            )
        ),
        closeAction = HeaderAction.Icon(
            icon = WWIcon.Tintable.close,
            text = stringResource(R.string.accessibility_close),
            onClick = { onCloseClicked() }
        )
    )
}
