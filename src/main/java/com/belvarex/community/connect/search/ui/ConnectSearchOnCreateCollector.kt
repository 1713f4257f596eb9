/*
 * Collector that calls the activity's postInvalidate for every State it receives, without reading
 * the state.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.connect.search.presentation.State

internal class ConnectSearchOnCreateCollector(
    private val activity: ConnectSearchActivity,
) : suspend (State) -> Unit {
    override suspend fun invoke(state: State) {
        activity.postInvalidate()
    }
}
