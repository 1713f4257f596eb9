/*
 * Defines the Retrofit milestone request: the user's uuid fills the path segment, and the
 * enrollment identifier is sent as a query parameter.
 */
package com.belvarex.weightmilestone.data.services

import com.belvarex.weightmilestone.data.model.WeightMilestoneResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WeightMilestoneService {

    @GET("/v1/weight-milestones/user-milestones/users/{uuid}")
    suspend fun getWeightMilestones(
        @Path("uuid") uuid: String,
        @Query("enrollmentId") enrollmentId: String
    ): List<WeightMilestoneResponse>
}
