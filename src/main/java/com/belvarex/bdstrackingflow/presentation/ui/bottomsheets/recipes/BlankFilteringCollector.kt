/*
 * Collector wrapper that passes downstream only strings with at least one non-whitespace
 * character. Empty and all-whitespace values are dropped silently.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import kotlinx.coroutines.flow.FlowCollector

internal class BlankFilteringCollector(private val downstream: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (!value.isBlank()) {
            downstream.emit(value)
        }
    }
}
