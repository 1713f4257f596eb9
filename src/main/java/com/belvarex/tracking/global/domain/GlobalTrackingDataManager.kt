package com.belvarex.tracking.global.domain

import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.TrackingStatus.NOT_TRACKED
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

/**
 * Global tracking data manager
 * - Refreshes the global tracking data and publishes the tracking status of each pillar
 * - Updates the tracked status of a pillar and refreshes the status "flow"
 */
class GlobalTrackingDataManager(private val refreshGlobalTrackingDataUseCase: RefreshGlobalTrackingDataUseCase, private val updateTrackedStatusUseCase: UpdateTrackedStatusUseCase, private val pillarsProvider: GlobalTrackingPillarsProvider) {

    /**
     * Get the tracking status flow
     */
    val trackingStatusFlow: StateFlow<Map<TrackingPillar.Type, TrackingStatus>> = TrackingStatusFlowProvider.trackingStatusFlow

    /**
     * Refresh the global tracking data
     * When no data is returned, every pillar is marked as not tracked
     */
    suspend fun refreshGlobalTrackingData(userId: UUID, selectedDate: LocalDate) {
        // A null result from the use case falls back to every configured pillar as NOT_TRACKED, so
        // subscribers never keep stale statuses after a failed refresh. The fallback uses the same
        // pillar list the request was built from.
        TrackingStatusFlowProvider.update(
            refreshGlobalTrackingDataUseCase.invoke(userId, selectedDate)
                ?: pillarsProvider.trackingPillars().associateWithTo(mutableMapOf()) { NOT_TRACKED }
        )
    }

    /**
     * Update the tracked status when data is added to or removed from the tracker
     */
    suspend fun updateTrackedStatus(pillar: TrackingPillar.Type, action: TrackingAction) {
        // The use case returns the whole map, not a single entry, so the emitted value replaces
        // the previous map entirely.
        TrackingStatusFlowProvider.update(updateTrackedStatusUseCase.invoke(pillar, action))
    }
}
