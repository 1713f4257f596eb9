/*
 * Reports which keyed sections of a lazy list are visible once scrolling settles. Each call
 * cancels the collector held in the shared MutableState before storing the new one, so successive
 * calls never leave two collectors running.
 */
package com.belvarex.trends.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

// Replaces the running tracking job; nothing is reported while the list is loading.
private class BDSTrendsListVisibilityEffect(
    private val job: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val isLoading: Boolean,
    private val onSectionsVisibilityChanged: (List<String>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        job.value?.cancel()
        job.value = scope.launch {
            if (!isLoading) {
                // Layout changes are debounced by 100 ms and turned into section keys. The
                // callback receives a key list only when it differs from the previous one, and
                // newer layouts discard unfinished older work.
                snapshotFlow { state.layoutInfo.visibleItemsInfo }
                    .debounce(100L)
                    .mapLatest { searchVisibleSectionKeys(state, it) }
                    .distinctUntilChanged()
                    .collectLatest { onSectionsVisibilityChanged(it) }
            }
        }
    }
}
