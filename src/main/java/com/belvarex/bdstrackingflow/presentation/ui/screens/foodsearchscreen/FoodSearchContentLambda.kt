package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Content lambda that shows FoodSearchContent and forwards search text changes to the view model.
 */
internal fun foodSearchContentLambda(
    trackingViewModel: TrackingViewModel,
    selectedTimeOfDay: TimeOfDay,
    selectedDate: Date,
    shouldOpenCalculator: Boolean,
    onBackPressed: () -> Unit,
    isPlateIQFlow: Boolean
): @Composable () -> Unit = {
    FoodSearchContent(
        viewModel = trackingViewModel,
        selectedTimeOfDay = selectedTimeOfDay,
        selectedDate = selectedDate,
        shouldOpenCalculator = shouldOpenCalculator,
        onBackPressed = onBackPressed,
        onQueryChanged = { trackingViewModel.dispatch(Action.UpdateQueryText(it)) },
        isPlateIQFlow = isPlateIQFlow
    )
}
