/*
 * Tracks a list of requests for one date through FoodTrackingService, reports the response to the
 * interceptor and also returns that response to the caller.
 */
package com.belvarex.food.tracking.operation

import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor
import com.belvarex.myday.common.main.common.models.TrackedResponse

class ModelManagerTrackingAllOperation(
    private val trackingService: FoodTrackingService,
    private val date: String,
    request: List<Request>
) : TrackFoodsOperation<TrackedResponse> {
    private val request: List<Request> = request

    override suspend fun execute(interceptor: TrackFoodsInterceptor): TrackedResponse {
        val response = trackingService.trackAllItems(date, request)
        interceptor.foodTracked(response)
        // The caller gets the same response object the interceptor saw, and only after foodTracked
        // has returned.
        return response
    }
}
