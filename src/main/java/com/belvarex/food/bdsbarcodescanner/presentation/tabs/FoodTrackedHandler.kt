/*
 * Shows the result of a food-tracking attempt. When the call reports that a food was tracked, it
 * clears the tracking view model's just-tracked item, passes the date and time of day to the
 * optional success callback, and shows a success toast. A call that reports no tracking does
 * nothing.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import android.content.Context
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.bdsbarcodescanner.utils.getSnackBarMessage
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

internal class FoodTrackedHandler(
    private val trackingViewModel: TrackingViewModel,
    private val onFoodTrackSuccess: ((Date?, TimeOfDay?) -> Unit)?,
    private val selectedTimeOfDay: TimeOfDay,
    private val context: Context
) : (Boolean, Date?, TimeOfDay?) -> Unit {
    override fun invoke(isTracked: Boolean, date: Date?, day: TimeOfDay?) {
        // When isTracked is false, no reset, callback or toast happens.
        if (isTracked) {
            trackingViewModel.dispatch(Action.ResetJustTrackedItem)
            // A null callback is skipped, and the reset and the toast still run.
            onFoodTrackSuccess?.invoke(date, day)

            // The toast names the time of day handed to onFoodTrackSuccess, falling back to the
            // one fixed at construction.
            ToastManager.showToast(
                (day ?: selectedTimeOfDay).getSnackBarMessage(
                    context = context,
                    snackBarState = SnackBarState.ResetSnackbar
                ),
                toastType = ToastType.Success
            )
        }
    }
}
