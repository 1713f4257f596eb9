/*
 * Screen state; isLoading is computed from reportedMember whenever a State is built, so every copy
 * recomputes it.
 */
package com.belvarex.community.connect.report.user.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class State(
    val reportedMember: Async<ReportedMember> = Uninitialized
) : MavericksState {
    data object ReportedMember
    val isLoading = reportedMember is Loading
}
