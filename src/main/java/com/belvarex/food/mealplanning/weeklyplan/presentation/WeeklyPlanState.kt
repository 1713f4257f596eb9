/*
 * Mavericks state for the weekly plan screen. It holds a pending edit launch and three async
 * results whose status drives the loading and error flags.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class WeeklyPlanState(
    val launchEditPlan: LaunchEditPlan? = null,
    val bulkTrack: Async<BulkTrack> = Uninitialized,
    val viewItemDetails: Async<ViewItemDetails> = Uninitialized,
    val weeklyPlanLoaded: Async<WeeklyPlanLoaded> = Uninitialized
) : MavericksState {

    /**
     * bulkTrack is left out here, so bulk tracking never counts as loading.
     */
    val isLoading: Boolean
        get() = viewItemDetails is Loading || weeklyPlanLoaded is Loading

    val isError: Boolean
        get() = bulkTrack is Fail || viewItemDetails is Fail || weeklyPlanLoaded is Fail
}
