/*
 * Tracks a list of item requests for the date held in a TrackInfo through FoodTrackingService,
 * then passes the response to the interceptor.
 */
package com.belvarex.food.tracking.operation

import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor

class DetailsTrackOperation(
    private val service: FoodTrackingService,
    private val trackInfo: TrackInfo,
    private val requestItems: List<TrackItemRequest>
) : TrackFoodsOperation<Unit> {

    override suspend fun execute(interceptor: TrackFoodsInterceptor) {
        // Only the date is read from trackInfo; the requests are sent as given.
        val response = service.trackAllItems(trackInfo.date, requestItems)
        // The response is not returned because the result type is Unit, so the interceptor is its
        // only consumer.
        interceptor.foodTracked(response)
    }
}
