/*
 * Tracks the report request; Reported is a marker object with no data.
 */
package com.belvarex.community.connect.report.reply.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(val reported: Async<Reported> = Uninitialized) : MavericksState {
    object Reported
}
