/*
 * Changes one pillar's tracked status through the repository, passing the action and the current
 * date read at call time, and returns the full status map.
 */
package com.belvarex.tracking.global.domain

import com.belvarex.datetime.DateRepository
import com.belvarex.tracking.global.data.GlobalTrackingRepository
import com.belvarex.tracking.global.data.TrackingPillar

class UpdateTrackedStatusUseCase(private val globalTrackingRepository: GlobalTrackingRepository, private val dateRepository: DateRepository) {

    suspend operator fun invoke(
        trackingPillar: TrackingPillar.Type,
        action: TrackingAction
    ): Map<TrackingPillar.Type, TrackingStatus> =

        globalTrackingRepository.update(trackingPillar, action, dateRepository.currentDate.value)
}
