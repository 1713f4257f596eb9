/*
 * Records the tracked-yesterday items that were just added as a Success.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel

internal class JustTrackedYesterdayItemsReducer(
    private val item: TrackedYesterdayUiModel
) : (State) -> State {
    /**
     * trackedYesterday goes back to Uninitialized, so the earlier yesterday result is dropped.
     */
    override fun invoke(state: State): State =
        state.copy(justTrackedYesterdayItems = Success(value = item),
            trackedYesterday = Uninitialized)
}
