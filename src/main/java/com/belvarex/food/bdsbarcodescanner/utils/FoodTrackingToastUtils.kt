/*
 * Builds snackbar text after a food tracking action. A retry state gets a fixed failure message;
 * any other state gets a template filled with the meal name for this time of day.
 */
package com.belvarex.food.bdsbarcodescanner.utils

import android.content.Context
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.presentation.SnackBarState
import com.belvarex.food.common.model.TimeOfDay

public fun TimeOfDay.getSnackBarMessage(context: Context, snackBarState: SnackBarState): String =
    when (snackBarState) {
        is SnackBarState.RetrySnackbar -> {
            context.getString(R.string.foodtracking_action_failed)
        }
        else -> getTrackedItemMealTime(context, snackBarState)
    }

public fun TimeOfDay.getTrackedItemMealTime(context: Context, snackBarState: SnackBarState): String {
    // Track and yesterday-tracked states pick the removed-from template; every other state becomes
    // null and falls back to the tracked-to template.
    val stringResId = when (snackBarState) {
        is SnackBarState.TrackSnackbar,
        is SnackBarState.TrackYesterdayTrackedSnackbar -> R.string.food_removed_from_meal_time
        else -> null
    } ?: R.string.food_tracked_to_meal_time
    return when (this) {
        TimeOfDay.MORNING -> context.getString(
            stringResId,
            context.getString(R.string.breakfast)
        )

        TimeOfDay.MIDDAY -> context.getString(stringResId, context.getString(R.string.lunch))
        TimeOfDay.EVENING -> context.getString(stringResId, context.getString(R.string.dinner))
        TimeOfDay.ANYTIME -> context.getString(stringResId, context.getString(R.string.snacks))
        // UNKNOWN yields an empty string whatever the state.
        TimeOfDay.UNKNOWN -> ""
    }
}
