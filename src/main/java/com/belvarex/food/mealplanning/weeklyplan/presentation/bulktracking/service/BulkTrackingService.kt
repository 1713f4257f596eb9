/*
 * Retrofit service with a single suspend POST that sends a list of item requests for the date in
 * the path and returns the tracked response.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.service

import com.belvarex.food.common.requests.BulkTrackItemRequest
import com.belvarex.myday.common.main.common.models.TrackedResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BulkTrackingService {

    @POST("/api/v4/cmx/members/~/trackedFoods/{date}")
    suspend fun trackAllItems(
        @Path("date") date: String,
        @Body body: List<BulkTrackItemRequest>
    ): TrackedResponse
}
