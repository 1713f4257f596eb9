package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.toMealTime
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.DataLoad
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.SelectedMealTime
import com.belvarex.e2etrackingflow.utils.toYearMonthDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.util.FractionUtil
import com.belvarex.foundation.auth.plugin.LoginPlugin
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.e

private fun isTrackButtonEnabled(state: State<Boolean>): Boolean = state.value

private fun getLaunchIntent(state: State<Intent?>): Intent? = state.value

private fun getIsTracked(isTracked: MutableState<Boolean>): Boolean = isTracked.value

private fun isGroceryListButtonVisible(state: State<Boolean>): Boolean = state.value

private fun getDataLoad(state: State<Async<DataLoad>>): Async<DataLoad> = state.value

internal fun getServingsText(servingsText: MutableState<String>) = servingsText.value

private fun setServingsText(servingsText: MutableState<String>, value: String) {
    servingsText.value = value
}

internal fun setShowServingsPicker(showServingsPicker: MutableState<Boolean>, value: Boolean) {
    showServingsPicker.value = value
}

private fun setMealTimeText(mealTimeText: MutableState<String>, value: String) {
    mealTimeText.value = value
}

private fun setToastData(toastData: MutableState<ToastData>, value: ToastData) {
    toastData.value = value
}

internal fun setShowMealTimePicker(showMealTimePicker: MutableState<Boolean>, value: Boolean) {
    showMealTimePicker.value = value
}

private fun setShowConfirmation(showConfirmation: MutableState<Boolean>, value: Boolean) {
    showConfirmation.value = value
}

internal fun setSelectedDate(selectedDate: MutableState<Date>, value: Date) {
    selectedDate.value = value
}

internal fun setShowDatePicker(showDatePicker: MutableState<Boolean>, value: Boolean) {
    showDatePicker.value = value
}

private fun setNoteText(noteText: MutableState<String>, value: String) {
    noteText.value = value
}

internal fun setShowNoteEditor(showNoteEditor: MutableState<Boolean>, value: Boolean) {
    showNoteEditor.value = value
}

private fun setIsLoading(isLoading: MutableState<Boolean>, value: Boolean) {
    isLoading.value = value
}

internal fun setIsTracked(isTracked: MutableState<Boolean>, value: Boolean) {
    isTracked.value = value
}

/**
 * Date and meal time go out as two separate actions, date first.
 */
private fun selectDateAndMealTime(selectedDate: Date, recipeModel:RecipeDetailsViewModel, timeOfDay: TimeOfDay) {
    // Splits the date into year, month and day because SelectDate takes those fields rather than a
    // Date.
    selectedDate.toYearMonthDay{ year, month, dayOfMonth ->
        recipeModel.dispatch(Action.SelectDate(year, month, dayOfMonth))
    }
    recipeModel.dispatch(Action.SelectMealTime(timeOfDay))
}

/**
 * A meal time that has not loaded reads as null, so it always counts as changed.
 */
private fun isMealTimeChanged(timeOfDay: TimeOfDay, selectedMealTime: State<Async<SelectedMealTime>>) =
        timeOfDay != selectedMealTime.value()?.timeOfDay


/**
 * Plain text comparison, so any difference in formatting from servingsDesc counts as a portion
 * change.
 */
private fun isPortionChanged(recipeModel: FoodItemUiModel, servingsText: MutableState<String>) =
        servingsText.value != recipeModel.servingsDesc

/**
 * Falls back to an empty string when no meal time has loaded or it maps to no name.
 */
internal fun getSelectedMealTime(selectedMealTimeState: State<Async<SelectedMealTime>>)
        = selectedMealTimeState.value()?.timeOfDay?.toMealTime()?.name?.lowercase() ?: ""

internal fun trackOrUpdate(
    recipeModel: FoodItemUiModel,
    isTrackedState: Boolean,
    analytics: RecipeDetailsAnalytics,
    recipeModelViewModel: RecipeDetailsViewModel,
    selectedMealTimeState: State<Async<SelectedMealTime>>,
    timeOfDay: TimeOfDay,
    servingsText: MutableState<String>
) {
    // Update only when the item was already tracked and is still marked tracked here; any other
    // combination dispatches a fresh Track.
    if (recipeModel.isTrackedItem && isTrackedState) {
        // The changed flags compare against the view model's current selection, so this call runs
        // before Update is dispatched.
        analytics.trackRecipeUpdateAction(recipeModel,
            selectedMealTimeState.value()?.timeOfDay,
            isMealTimeChanged(timeOfDay, selectedMealTimeState),
            isPortionChanged(recipeModel, servingsText)
        )
        recipeModelViewModel.dispatch(Action.Update)
    } else {
        analytics.trackRecipeTrackedAction(recipeModel, selectedMealTimeState.value()?.timeOfDay) // track before track action taken
        recipeModelViewModel.dispatch(Action.Track)
    }
}

internal fun navigateToGroceryList(coroutineScope: CoroutineScope, context: Context) {
    // Runs in the caller's scope, so cancelling that scope drops the routing.
    coroutineScope.launch {
        val deeplinkGlobalIntl = context.getString(R.string.deeplink_my_grocery_list_recipes)
        val deeplinkUri = Uri.parse(deeplinkGlobalIntl)
        val status: Boolean = LoginPlugin.Route.DeepLink.route(context, deeplinkUri)

        // A failed route is only logged; the user gets no feedback.
        if (!status)
            Timber.tagged(TAG).e { "Routing failed for $deeplinkUri" }
    }
}

/**
 * @param servingCount Current number of servings
 */
fun updateServingsDescription(context: Context, servingCount: Float) : String {
    // The plural servings string is always used, even for a count of 1.
    return buildString {
        append(FractionUtil.getDisplayString(servingCount))
        append(" ")
        append(context.getString(R.string.servingsplural))
    }
}

private const val TAG = "BDSRecipeDetails"
