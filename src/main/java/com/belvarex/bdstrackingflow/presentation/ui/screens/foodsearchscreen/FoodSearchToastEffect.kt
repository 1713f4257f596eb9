/*
 * Turns a successful snackbar state into a toast. The meal time is resolved, and the helper
 * supplies the message, action label and toast type. The result is written to toastDataState and
 * then shown on the scaffold. The toast's action passes the just-tracked item, the state, the meal
 * time, the date and yesterday's data to the helper's trackOrRemove. Dismissing the toast
 * dispatches ResetSnackbar.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.designsystem.alerts.toast.ToastController
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.showToast
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.TrackedFoodSnackbarHelper
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * LaunchedEffect function that shows a toast for the current snackbar state,
 * dismissing any snackbar that is still visible.
 */
internal suspend fun showFoodSearchToast(
    snackbarState: Async<SnackBarState>,
    context: Context,
    trackedMealTime: State<TimeOfDay>,
    selectedTimeOfDay: TimeOfDay,
    isPlateIQFlow: Boolean,
    scaffoldState: ScaffoldState,
    trackedFoodSnackbarHelper: Lazy<TrackedFoodSnackbarHelper>,
    justTrackedItem: Async<FoodItemUiModel>,
    selectedDate: Date,
    trackedYesterday: TrackedYesterdayUiModel?,
    trackingViewModel: TrackingViewModel,
    toastDataState: MutableState<ToastData?>,
    scope: CoroutineScope
) {
    // Non-Success Async states and a Success holding ResetSnackbar are skipped entirely, so
    // nothing is written or shown for them.
    if (snackbarState is Success && snackbarState() !is SnackBarState.ResetSnackbar) {
        // UNKNOWN means no tracked meal time, so the selection is used: tracked UNKNOWN with
        // selection S gives S, and any other tracked value wins over S.
        val mealTime = if (trackedMealTime.value != TimeOfDay.UNKNOWN) trackedMealTime.value else selectedTimeOfDay
        // This one mealTime feeds both the message and the action callback's trackOrRemove call,
        // so they agree.
        val snackBarMessage = trackedFoodSnackbarHelper.value.getSnackBarMessage(
            context = context,
            snackBarState = snackbarState(),
            selectedTimeOfDay = mealTime,
            isPlateIQ = isPlateIQFlow
        )
        val snackbarActionButton = trackedFoodSnackbarHelper.value.getSnackbarActionButton(
            context = context,
            snackBarState = snackbarState()
        )
        // Dismisses any Material snackbar still showing so it does not sit beside the new toast.
        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
        val toastType = trackedFoodSnackbarHelper.value.getToastType(snackbarState())
        // The toast data is stored in shared state before it is shown, so the caller holds the
        // current toast data.
        toastDataState.value = ToastData(
            message = snackBarMessage,
            toastType = toastType,
            actionLabel = snackbarActionButton,
            onToastActionClicked = {
                trackedFoodSnackbarHelper.value.trackOrRemove(
                    justTrackedItem,
                    snackbarState,
                    mealTime,
                    selectedDate,
                    trackedYesterday
                )
            },
            onToastDismissed = {
                trackingViewModel.dispatch(Action.ResetSnackbar)
            }
        )
        // The value was just set, so let only unwraps the nullable type.
        toastDataState.value?.let {
            // A new ToastController is built on the caller's scope for each toast.
            showToast(scaffoldState, ToastController(scope), it)
        }
    }
}
