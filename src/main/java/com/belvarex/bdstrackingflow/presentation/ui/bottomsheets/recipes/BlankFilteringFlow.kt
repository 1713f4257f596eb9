/*
 * Flow wrapper that, on each collection, routes upstream values through BlankFilteringCollector,
 * so blank strings never reach the caller's collector.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlankFilteringFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(BlankFilteringCollector(collector))
    }
}
