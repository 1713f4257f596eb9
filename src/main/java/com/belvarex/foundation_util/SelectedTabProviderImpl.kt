/*
 * Holds the selected tab for both interfaces. Each id set through the setter is emitted into a
 * flow that replays the latest one.
 */
package com.belvarex.foundation_util

import com.belvarex.foundation_util.appia.ScreenId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SelectedTabProviderImpl : SelectedTabProvider, SelectedTabSetter {

    /**
     * Replays the last selected tab to new collectors.
     */
    private val lastTabFlow = MutableSharedFlow<ScreenId?>(replay = 1)
    private var lastTabId: ScreenId? = null
        set(value) {
            // tryEmit does not suspend. With no collectors, the value simply becomes the one
            // replayed to the next subscriber.
            lastTabFlow.tryEmit(value)
            field = value
        }

    override fun onSelectedTabChanged(newTabId: ScreenId) {
        lastTabId = newTabId
    }

    override fun observeTabId(): Flow<ScreenId?> = lastTabFlow
}
