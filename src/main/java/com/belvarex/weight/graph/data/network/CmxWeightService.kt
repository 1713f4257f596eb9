/*
 * Declares a Retrofit GET for a member's weight entries between two date strings, with
 * isPassThrough defaulting to true.
 */
package com.belvarex.weight.graph.data.network

import com.belvarex.weight.graph.data.models.DailyTrackedWeightModel
import retrofit2.http.GET
import retrofit2.http.Query

interface CmxWeightService {
    /**
     * Retrofit leaves out a query parameter whose value is null.
     */
    @GET("/api/v1/cmx/members/~/weightEntries")
    suspend fun getWeightModels(@Query("isPassThrough") isPassthrough: Boolean? = true, @Query("startDate") startDate: String, @Query("endDate") endDate: String): List<DailyTrackedWeightModel>

}
