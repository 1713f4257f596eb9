/*
 * Sends a list of bulk item requests for one date to the bulk tracking service and passes the
 * service's response to the interceptor.
 */
package com.belvarex.food.tracking.operation

import com.belvarex.food.common.requests.BulkTrackItemRequest
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.service.BulkTrackingService
import com.belvarex.myday.common.main.common.TrackFoodsInterceptor

class BulkTrackingUseCaseOperation(
    private val service: BulkTrackingService,
    private val date: String,
    private val list: List<BulkTrackItemRequest>
) : TrackFoodsOperation<Unit> {
    override suspend fun execute(interceptor: TrackFoodsInterceptor) {
        val response = service.trackAllItems(date, list)
        // Since the result type is Unit, the response reaches other code only through this
        // interceptor call.
        interceptor.foodTracked(response)
    }
}
