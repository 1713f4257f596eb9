/*
 * Turns a snackbar state into the toast the tracking screen shows, and turns a press on that
 * toast's action into an action dispatched to the TrackingViewModel. createToastData is the entry
 * point: it picks the meal time, then takes the message from getSnackBarMessage, the toast style
 * from getToastType and the button text from getSnackbarActionButton. The action closure it builds
 * re-enters trackOrRemove, which hands each state to one private helper that dispatches a Track,
 * TrackYesterdayFoods, RemoveTrackedItem or RemoveTrackedYesterdayItems action. The helper keeps
 * no state of its own beyond the view model it dispatches to.
 */
package com.belvarex.e2etrackingflow.presentation

import android.content.Context
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.details.common.util.toLocalDateString
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Holds only the view model; every track or undo it performs goes through
 * trackingViewModel.dispatch.
 */
class TrackedFoodSnackbarHelper(
    private val trackingViewModel: TrackingViewModel
) {

    /**
     * Only RetrySnackbar gets the retry label; every other state, including the yesterday ones,
     * gets the undo label. The !! throws if the lookup returns null.
     */
    fun getSnackbarActionButton(context: Context, snackBarState: SnackBarState): String {
        return if (snackBarState is SnackBarState.RetrySnackbar) {
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.food_tracking_retry)!!
        } else {
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.foodtracking_undo)!!
        }
    }

    /**
     * Does nothing unless both the state and the item are Success, so a press while either is
     * loading or failed is ignored.
     */
    fun trackOrRemove(
        justTrackedItem: Async<FoodItemUiModel>,
        snackbarState: Async<SnackBarState>,
        selectedTimeOfDay: TimeOfDay,
        selectedDate: Date?,
        trackedYesterdayUiModel: TrackedYesterdayUiModel?
    ) {
        if (snackbarState is Success && justTrackedItem is Success) {
            // The when covers every SnackBarState subtype without an else, so a new subtype will
            // not compile until it is handled here; ResetSnackbar deliberately does nothing.
            when (snackbarState()) {
                is SnackBarState.TrackSnackbar -> {
                    trackItem(justTrackedItem)
                }

                is SnackBarState.TrackYesterdayTrackedSnackbar -> {
                    trackYesterdayItems(trackedYesterdayUiModel, selectedDate)
                }

                is SnackBarState.UndoSnackbar -> {
                    undoItem(justTrackedItem, selectedTimeOfDay)
                }

                is SnackBarState.UndoYesterdayTrackedSnackbar -> {
                    undoYesterdayItems(justTrackedItem)
                }

                is SnackBarState.RetrySnackbar -> {
                    retryItem(justTrackedItem)
                }

                is SnackBarState.ResetSnackbar -> Unit
            }
        }
    }

    /**
     * Dispatches the same Track action as trackItem, so a retry repeats the original tracking of
     * the item.
     */
    private fun retryItem(justTrackedItem: Async<FoodItemUiModel>) {
        justTrackedItem()?.let { foodItem ->
            trackingViewModel.dispatch(Action.Track(foodItem))
        }
    }

    private fun trackItem(justTrackedItem: Async<FoodItemUiModel>) {
        justTrackedItem()?.let { foodItem ->
            trackingViewModel.dispatch(Action.Track(foodItem))
        }
    }

    /**
     * Both the yesterday model and the date are needed; if either is null, nothing is dispatched.
     */
    private fun trackYesterdayItems(
        trackedYesterdayUiModel: TrackedYesterdayUiModel?,
        selectedDate: Date?
    ) {
        if (trackedYesterdayUiModel != null && selectedDate != null) {
            trackingViewModel.dispatch(
                Action.TrackYesterdayFoods(
                    selectedDate.toLocalDateString(),
                    trackedYesterdayUiModel.items
                )
            )
        }
    }

    /**
     * trackOrRemove calls this without isPlateIQFlow, so the default false is what reaches
     * RemoveTrackedItem.
     */
    private fun undoItem(
        justTrackedItem: Async<FoodItemUiModel>,
        selectedTimeOfDay: TimeOfDay,
        isPlateIQFlow: Boolean = false
    ) {
        justTrackedItem()?.let { foodItem ->
            trackingViewModel.dispatch(Action.RemoveTrackedItem(
                foodItem,
                selectedTimeOfDay,
                isPlateIQFlow,
            ))
        }
    }

    /**
     * Removes by the item's ids rather than by the item and meal time, unlike undoItem.
     */
    private fun undoYesterdayItems(justTrackedItem: Async<FoodItemUiModel>) {
        justTrackedItem()?.let { foodItem ->
            trackingViewModel.dispatch(Action.RemoveTrackedYesterdayItems(foodItem.ids))
        }
    }

    /**
     * States are matched by equality here, and only TrackSnackbar, UndoSnackbar and RetrySnackbar
     * get an action style; the yesterday states and ResetSnackbar fall to Default.
     */
    fun getToastType(snackbarState: SnackBarState): ToastType {
        return when (snackbarState) {
            SnackBarState.TrackSnackbar -> ToastType.SuccessWithAction
            SnackBarState.UndoSnackbar -> ToastType.SuccessWithAction
            SnackBarState.RetrySnackbar -> ToastType.ErrorWithAction
            else -> {
                ToastType.Default
            }
        }
    }

    fun getTrackedItemMealTime(context: Context, timeOfDay: TimeOfDay, snackBarState: SnackBarState): String {
        // The two Track states pick the removed-from-meal text, and every other state falls
        // through the null to the tracked-to-meal text.
        val messageArgResId = when (snackBarState) {
            is SnackBarState.TrackSnackbar -> R.string.food_removed_from_meal_time
            is SnackBarState.TrackYesterdayTrackedSnackbar -> R.string.food_removed_from_meal_time
            else -> null
        } ?: R.string.food_tracked_to_meal_time
        // The meal name is looked up first and passed as the format argument, e.g. MIDDAY with
        // UndoSnackbar gives the tracked-to-meal text filled with the lunch string.
        return when (timeOfDay) {
            TimeOfDay.MORNING -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    messageArgResId,
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.breakfast)
                )!!
            }

            TimeOfDay.MIDDAY -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    messageArgResId,
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.lunch)
                )!!
            }

            TimeOfDay.EVENING -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    messageArgResId,
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.dinner)
                )!!
            }

            TimeOfDay.ANYTIME -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    messageArgResId,
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.snacks)
                )!!
            }

            // UNKNOWN yields an empty message instead of a formatted one; createToastData avoids
            // this whenever the selected meal time is known.
            TimeOfDay.UNKNOWN -> {
                ""
            }
        }
    }

    fun getSnackBarMessage(
        context: Context,
        snackBarState: SnackBarState,
        selectedTimeOfDay: TimeOfDay,
        isPlateIQ: Boolean = false
    ): String {
        // Retry takes precedence over the PlateIQ flag, so a failed PlateIQ action still shows the
        // failure text.
        return if (snackBarState is SnackBarState.RetrySnackbar) {
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.foodtracking_action_failed)!!
        } else if (isPlateIQ) {
            // Falls back to the success text when the undo text is not wanted or missing
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.add_to_plate_undo)
                .takeIf { snackBarState is SnackBarState.TrackSnackbar || snackBarState is SnackBarState.TrackYesterdayTrackedSnackbar }
                ?: `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.add_to_plate_success)!!
        } else {
            // The non-PlateIQ path is the only one whose text depends on the meal time.
            getTrackedItemMealTime(context, selectedTimeOfDay, snackBarState)
        }
    }

    /**
     * The toast of a snackbar state: its message for the tracked meal time (the selected one while
     * that is unknown), its undo or retry action and the dismissal callback.
     */
    fun createToastData(
        context: Context,
        snackBarState: SnackBarState,
        trackedMealTime: TimeOfDay,
        selectedTimeOfDay: TimeOfDay,
        selectedDate: Date?,
        isPlateIQFlow: Boolean,
        justTrackedItem: Async<FoodItemUiModel>,
        trackedYesterday: TrackedYesterdayUiModel?,
        onDismiss: () -> Unit
    ): ToastData? {
        // A reset state produces no toast at all, so callers must handle null.
        if (snackBarState is SnackBarState.ResetSnackbar) return null
        // Example: a tracked time of UNKNOWN with MORNING selected gives MORNING, which is then
        // used both for the breakfast text and for the undo's RemoveTrackedItem.
        val mealTime = if (trackedMealTime != TimeOfDay.UNKNOWN) trackedMealTime else selectedTimeOfDay
        // The action closure captures this call's state, item, meal time, date and yesterday
        // model, and wraps the state in Success so that trackOrRemove's guard depends only on
        // justTrackedItem being loaded at press time.
        return ToastData(
            message = getSnackBarMessage(context, snackBarState, mealTime, isPlateIQFlow),
            toastType = getToastType(snackBarState),
            withAction = true,
            actionLabel = getSnackbarActionButton(context, snackBarState),
            onToastActionClicked = {
                trackOrRemove(justTrackedItem, Success(snackBarState), mealTime, selectedDate, trackedYesterday)
            },
            onToastDismissed = onDismiss
        )
    }
}
