package com.belvarex.e2etrackingflow.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Flow that wraps a source of Users and emits a Boolean indicating whether GLP-1
is enabled for each user.
*/
class GlpEnabledFlow(
    private val source: Flow<Any>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The source is typed as Any, so nothing stops non-User values at compile time; each one
        // fails at the cast inside the collector during collection.
        source.collect(GlpEnabledCollector<Any, Boolean>(collector))
    }
}
