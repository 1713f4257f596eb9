/*
 * Declares Retrofit endpoints: one fetches a member's achievement badges filtered by product area,
 * and one posts a member's badge-earned metrics as a string map body.
 */
package com.belvarex.achievements.common.service

import com.belvarex.achievements.common.service.model.AchievementBadgeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

public interface AchievementsService {
    /**
     * Returns the member's badges grouped into categories.
     */
    @GET("/v1/achievements/badges/members/{uuid}")
    public suspend fun getBadgesV1(
        @Path("uuid") uuid: String,
        @Query("productArea") productArea: String,
    ): List<AchievementBadgeResponse>

    @POST("/v1/achievements/metrics/earned/members/{uuid}")
    public suspend fun postBadgeEarnedBrazeMetrics(
        @Path("uuid") uuid: String,
        @Body body: Map<String, String>,
    )
}
