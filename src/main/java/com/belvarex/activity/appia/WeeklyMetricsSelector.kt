/*
 * Reads the weekly activity metrics Async from the dashboard state.
 */
package com.belvarex.activity.appia

import com.airbnb.mvrx.Async
import com.belvarex.activity.dashboard.presentation.State

internal object WeeklyMetricsSelector : (State) -> Async<*> {
    override fun invoke(state: State): Async<*> = state.weeklyActivityMetrics
}
