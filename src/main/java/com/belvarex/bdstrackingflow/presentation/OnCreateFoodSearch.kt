/*
 * Composable function object that passes the activity's time of day, calculator flag and
 * PlateIQ-flow flag into FoodSearchScreen.
 */
package com.belvarex.bdstrackingflow.presentation

import androidx.compose.runtime.Composable

import com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen.FoodSearchScreen

class OnCreateFoodSearch(val activity: BDSTrackingActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The activity values are read each time this runs, and the back callback delegates to the
        // activity's onBackPressed.
        FoodSearchScreen(
            timeOfDay = activity.timeOfDay,
            shouldOpenCalculator = activity.shouldOpenCalculator,
            onBackPressed = OnCreateBackPressed(activity),
            isPlateIQFlow = activity.getIsPlateIQFlow()

            )
    }
}
