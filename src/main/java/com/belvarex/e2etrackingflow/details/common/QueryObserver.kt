/*
 * Debounces query text: updateQuery feeds a state flow, and a collector on the main dispatcher,
 * started at construction, passes each value left unchanged for 200 ms to the one callback set by
 * collect.
 */
package com.belvarex.e2etrackingflow.details.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class)
class QueryObserver {
    private val queryState = MutableStateFlow("")

    private var callback: ((String) -> Unit)? = null

    fun collect(callback: (value: String) -> Unit) {
        this.callback = callback
    }

    init {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            queryState
                .debounce(200)
                .collect {
                    // Values that settle before collect is called, such as the initial empty
                    // string, are dropped.
                    callback?.invoke(it)
                }
        }
    }

    fun updateQuery(text: String) {
        queryState.tryEmit(text)
    }

    companion object
}
