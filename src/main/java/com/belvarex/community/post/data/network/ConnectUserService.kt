/*
 * Declares Retrofit endpoints for looking up a community user by username and for updating a
 * relationship with a user by id; both return CommunityUserResponse.
 */
package com.belvarex.community.post.data.network

import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.community.user.model.CommunityUserResponse

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ConnectUserService {

    @GET("/api/v1/users/by_username")
    suspend fun getUserByUsername(
        @Query("username") username: String
    ): CommunityUserResponse

    /**
     * Each map entry becomes its own query parameter: the key is the entry key and the value is
     * the CommunityUserRelationship converted to text by Retrofit.
     */
    @PUT("/api/v1/users/{userId}/relationship")
    suspend fun updateRelationship(
        @Path("userId") userId: String,
        @QueryMap map: Map<String, @JvmSuppressWildcards CommunityUserRelationship>
    ): CommunityUserResponse
}
