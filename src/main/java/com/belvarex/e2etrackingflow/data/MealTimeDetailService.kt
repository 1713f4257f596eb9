/*
 * Retrofit call that fetches the food log detail for one date and time of day, with the program
 * plan always sent as the program query parameter.
 */
package com.belvarex.e2etrackingflow.data

import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MealTimeDetailService {

    @GET("/api/v3/cmx/operations/composed/members/~/my-day-log/{date}/{timeOfDay}")
    suspend fun getMealTimeDetail(
        @Path("date") date: String,
        @Path("timeOfDay") timeOfDay: String,
        @Query("program") programPlan: String,
    ): FoodLogDetail
}
