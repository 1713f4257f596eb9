/*
 * Passes the activity's meal time and food-search flag into PlateIQScreen. Its exit callback
 * finishes the activity through PlateIQOnCreateFinish.
 */
package com.belvarex.plateiq.ui

import androidx.compose.runtime.Composable
import com.belvarex.plateiq.ui.compose.PlateIQScreen

@Composable
internal fun PlateIQOnCreateScreen(activity: PlateIQActivity) {
    PlateIQScreen(
        defaultMealTime = activity.mealTime,
        isFromFoodSearch = activity.isFromFoodSearch,
        onExit = PlateIQOnCreateFinish(
            activity = activity
        )
    )
}
