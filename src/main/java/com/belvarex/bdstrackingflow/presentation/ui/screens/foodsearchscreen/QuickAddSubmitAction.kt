/*
 * Handles the quick-add track button, which supplies the entered food name and a points string. It
 * logs the items-tracked event, clears focus, and then dispatches TrackQuickAddItem with both
 * strings and the meal time fixed when this object was built.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.QuickAddAnalytics
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay

internal class QuickAddSubmitAction(
    private val analytics: Analytics,
    private val focusManager: FocusManager,
    private val viewModel: TrackingViewModel,
    private val selectedTimeOfDay: TimeOfDay
) : Function2<String, String, Unit> {

    override fun invoke(foodName: String, points: String) {
        QuickAddAnalytics.trackItemsTrackedAction(analytics)
        focusManager.clearFocus()
        viewModel.dispatch(Action.TrackQuickAddItem(foodName, points, selectedTimeOfDay))
    }
}
