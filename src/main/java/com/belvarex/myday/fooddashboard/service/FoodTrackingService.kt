/*
 * Declares a Retrofit DELETE call that carries a JSON body and removes tracked foods for the date
 * placed in the path.
 */
package com.belvarex.myday.fooddashboard.service

import com.belvarex.food.common.requests.Request
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Path

interface FoodTrackingService {

    @HTTP(method = "DELETE", path = "/api/v3/cmx/members/~/trackedFoods/{date}", hasBody = true)
    suspend fun deleteTrackedItem(@Path("date") date: String, @Body json: List<Request>)
}
