/*
 * Stores the tracked-yesterday result in the state exactly as the Async it receives, whether it is
 * loading, succeeded or failed.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel

internal object GetTrackedYesterdayReducer : (State, Async<TrackedYesterdayUiModel>) -> State {
    override fun invoke(state: State, async: Async<TrackedYesterdayUiModel>): State =
        state.copy(trackedYesterday = async)
}
