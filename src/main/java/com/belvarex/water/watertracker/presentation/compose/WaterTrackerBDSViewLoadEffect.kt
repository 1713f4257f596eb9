/*
 * Suspend function object that, when invoked with a coroutine scope, dispatches a Load action with
 * default arguments to its view model.
 */
package com.belvarex.water.watertracker.presentation.compose

import kotlinx.coroutines.CoroutineScope

internal class WaterTrackerBDSViewLoadEffect(
    private val viewModel: WaterTrackerMavericksViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dispatch(WaterTrackerMavericksViewModel.Action.Load())
    }
}
