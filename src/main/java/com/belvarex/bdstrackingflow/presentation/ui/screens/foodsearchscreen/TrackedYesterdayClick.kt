/*
 * Adapts clickedOnTrackedYesterday to a one-argument food-item callback. Each of the eight
 * constructor values is passed through in declaration order, including the state and mutableState
 * pair, which are passed along unchanged.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

internal class TrackedYesterdayClick(
    private val foodContent: FoodContent,
    private val analytics: Analytics,
    private val trackedYesterdayUiModel: TrackedYesterdayUiModel,
    private val timeOfDay: TimeOfDay,
    private val date: Date,
    private val state: State<Boolean>,
    private val mutableState: MutableState<Boolean>,
    private val viewModel: TrackingViewModel
) : Function1<FoodItemUiModel, Unit> {

    /**
     * The clicked FoodItemUiModel is never read, so tapping any item produces the same call, built
     * only from the constructor values.
     */
    override fun invoke(it: FoodItemUiModel) {
        clickedOnTrackedYesterday(
            foodContent,
            analytics,
            trackedYesterdayUiModel,
            timeOfDay,
            date,
            state,
            mutableState,
            viewModel
        )
    }
}
