package com.belvarex.community.user.network

import com.belvarex.community.post.data.model.ReportResponse
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in member's own community user on the community server.
 */
interface CommunityUserService {

    @GET("/api/v1/users/self")
    suspend fun getCommunityUser(): CommunityUserResponse

    @PUT("/api/v1/users/self")
    suspend fun updateUser(@Body communityUser: CommunityUser?): CommunityUserResponse

    @POST("/api/v1/users/{userId}/report")
    suspend fun reportMember(
        @Path("userId") userId: String,
        @Query("reason") reason: String
    ): ReportResponse
}
