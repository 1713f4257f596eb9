/*
 * Broadcasts food-tracked signals through a shared flow: foodTracked emits them, and
 * observeFoodTracked lets collectors subscribe.
 */
package com.belvarex.myday.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class RecentTrackedFoodsEventsProvider {
    /**
     * There is no replay, so collectors see only signals sent after they subscribe. The one-slot
     * buffer lets tryEmit succeed without suspending, but a signal is dropped while that slot is
     * still full.
     */
    private val foodTrackedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun foodTracked() {
        foodTrackedFlow.tryEmit(Unit)
    }

    fun observeFoodTracked(): Flow<Unit> = foodTrackedFlow
}
