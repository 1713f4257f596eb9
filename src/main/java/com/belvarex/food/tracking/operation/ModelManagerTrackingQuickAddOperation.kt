/*
 * Tracks one quick-add request for a date via trackQuickAddItems, reports the response to the
 * interceptor and returns it to the caller.
 */
package com.belvarex.food.tracking.operation

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.common.main.common.models.TrackedResponse

class ModelManagerTrackingQuickAddOperation(
    private val trackingService: FoodTrackingService,
    private val date: String,
    private val request: QuickAddRequest
) : TrackFoodsOperation<TrackedResponse> {

    override suspend fun execute(interceptor: TrackFoodsInterceptor): TrackedResponse {
        // Unlike the list-based operations, this sends a single QuickAddRequest to a separate
        // service method.
        val response = trackingService.trackQuickAddItems(date, request)
        interceptor.foodTracked(response)
        return response
    }
}
