/*
 * Thin suspend wrapper over FoodTrackingService that passes the string date and requests through
 * unchanged. Tracking returns the service's TrackedResponse, while deletion returns nothing.
 */
package com.belvarex.e2etrackingflow.details.quickadd.data

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.myday.common.main.common.models.TrackedResponse

class QuickAddDetailsRepository(
    private val trackingService: FoodTrackingService
) {
    suspend fun trackQuickAddItem(date: String, request: QuickAddRequest): TrackedResponse {
        return trackingService.trackQuickAddItems(date, request)
    }

    /**
     * Any exception from the service reaches the caller unchanged.
     */
    suspend fun deleteQuickAddTrackedItem(date: String, request: List<Request>) {
        trackingService.deleteTrackedItem(date, request)
    }
}
