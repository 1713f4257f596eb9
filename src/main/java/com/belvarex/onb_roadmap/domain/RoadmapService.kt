/*
 * Retrofit endpoint that returns the roadmap stops, with member id and diabetes flag sent as query
 * parameters.
 */
package com.belvarex.onb_roadmap.domain

import com.belvarex.onb_roadmap.data.RoadmapData
import retrofit2.http.GET
import retrofit2.http.Query

interface RoadmapService {

    @GET("v3/my-day/roadmap")
    suspend fun getRoadmap(
        @Query("memberId") memberId: String,
        @Query("hasDiabetes") hasDiabetes: Boolean
    ): List<RoadmapData>

}
