/*
 * Holds the report request's async status, Uninitialized until a report starts.
 */
package com.belvarex.community.connect.report.post.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val reported: Async<Reported> = Uninitialized,
) : MavericksState {
    /**
     * Marker value carrying no data; success means the post was reported.
     */
    object Reported
}
