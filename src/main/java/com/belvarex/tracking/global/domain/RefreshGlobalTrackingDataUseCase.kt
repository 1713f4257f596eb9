/*
 * Asks the repository to refresh one user's data for one date, sending the current pillars as
 * lowercase enum names, so FOOD is sent as "food".
 */
package com.belvarex.tracking.global.domain

import com.belvarex.tracking.global.data.GlobalTrackingRepository
import com.belvarex.tracking.global.data.TrackingPillar
import java.util.UUID
import kotlinx.datetime.LocalDate

/**
 * Use case to refresh the global tracking data
 */
class RefreshGlobalTrackingDataUseCase(private val globalTrackingRepository: GlobalTrackingRepository, private val pillarsProvider: GlobalTrackingPillarsProvider) {

    /**
     * A null result passes straight through; the manager then marks every pillar NOT_TRACKED.
     */
    suspend operator fun invoke(userId: UUID, selectedDate: LocalDate): Map<TrackingPillar.Type, TrackingStatus>? =
        globalTrackingRepository.refreshGlobalTrackingData(userId, pillarsProvider.trackingPillars().map { it.name.lowercase() }, selectedDate)
}
