package com.belvarex.tracking.global.domain

import com.belvarex.tracking.global.data.TrackingPillar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This object class is responsible to keep the data reactive to the tracking home changes
 */
internal object TrackingStatusFlowProvider {

    /**
     * Starts empty, so collectors see no pillars until the first update.
     */
    private val _trackingStatusFlow = MutableStateFlow<Map<TrackingPillar.Type, TrackingStatus>>(emptyMap())
    val trackingStatusFlow = _trackingStatusFlow.asStateFlow()
    suspend fun update(value: Map<TrackingPillar.Type, TrackingStatus>) {
        // Every subscriber shares this single process-wide flow. Emitting a map equal to the
        // current one does not notify collectors.
        _trackingStatusFlow.emit(value)
    }
}
