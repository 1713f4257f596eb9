/*
 * Handles the quick-add track button. It records the items-tracked analytics event, clears focus,
 * then dispatches Action.TrackQuickAddItem with the entered name, the points and the time of day
 * fixed at construction.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.QuickAddAnalytics
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay

internal class TrackQuickAddItemAction(
    private val analytics: Analytics,
    private val focusManager: FocusManager,
    private val viewModel: TrackingViewModel,
    private val selectedTimeOfDay: TimeOfDay
) : (String, String) -> Unit {
    override fun invoke(foodName: String, points: String) {
        QuickAddAnalytics.trackItemsTrackedAction(analytics)
        focusManager.clearFocus()
        // Points arrive as a String and are passed on unparsed.
        viewModel.dispatch(Action.TrackQuickAddItem(foodName, points, selectedTimeOfDay))
    }
}
