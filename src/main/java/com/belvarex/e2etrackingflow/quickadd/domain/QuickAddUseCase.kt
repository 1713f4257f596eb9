package com.belvarex.e2etrackingflow.quickadd.domain

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.myday.common.main.common.models.TrackedResponse
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction

class QuickAddUseCase(
    private val repository: QuickAddRepository,
    private val globalTrackingDataManager: GlobalTrackingDataManager
) {

    /**
     * The global food status is updated after the repository call, so it is marked as added only
     * when tracking succeeds.
     */
    suspend fun track(date: String, request: QuickAddRequest): TrackedResponse {
        // Any failure from the repository reaches the caller unchanged, since nothing here catches
        // it.
        val response = repository.track(date, request)
        globalTrackingDataManager.updateTrackedStatus(
            pillar = TrackingPillar.Type.FOOD,
            action = TrackingAction.Add()
        )
        return response
    }

}
