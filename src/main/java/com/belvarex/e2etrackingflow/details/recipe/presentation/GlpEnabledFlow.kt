package com.belvarex.e2etrackingflow.details.recipe.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that transforms User objects to Boolean GLP-1 status.
 */
internal class GlpEnabledFlow(
    private val flow: Flow<Any?>
) : Flow<Boolean> {
    /**
     * Emits exactly one Boolean per upstream value, in order; exceptions from the cast propagate
     * to the collector of this flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collect User stream, transform to Boolean, emit to downstream
        flow.collect(GlpEnabledCollector(collector))
    }
}
