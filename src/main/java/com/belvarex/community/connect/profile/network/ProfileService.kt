/*
 * Declares the Retrofit endpoints for profile data: paged following, followers and requested-by
 * lists as suspend functions, plus a relationship update and a single-user fetch returned as
 * RxJava Singles.
 */
package com.belvarex.community.connect.profile.network

import com.belvarex.community.post.data.model.CommunityUserListResponse
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.community.user.model.CommunityUserResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProfileService {
    /**
     * The Cache-Control-Override header is sent here and on getFollowers; count is nullable, and
     * Retrofit leaves out a query parameter whose value is null.
     */
    @GET("/api/v1/users/{userId}/following")
    @Headers("Cache-Control-Override: no-cache")
    suspend fun getFollowing(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("count") count: Int?
    ): CommunityUserListResponse

    @GET("/api/v1/users/{userId}/followers")
    @Headers("Cache-Control-Override: no-cache")
    suspend fun getFollowers(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("count") count: Int?
    ): CommunityUserListResponse

    /**
     * Unlike the other list calls, this one takes page and count as strings and no user id, since
     * its path targets users/self.
     */
    @GET("/api/v1/users/self/requested-by")
    suspend fun getRequestedBy(
        @Query("page") page: String,
        @Query("count") count: String?,
    ): CommunityUserListResponse

    /**
     * The status goes in the query string from the map, not in a request body;
     * JvmSuppressWildcards keeps the map's value type exact for Retrofit.
     */
    @PUT("/api/v1/users/{userId}/relationship")
    fun updateRelationship(
        @Path("userId") userId: String,
        @QueryMap map: Map<String, @JvmSuppressWildcards CommunityUserRelationship>
    ): Single<CommunityUserResponse>

    /**
     * The path placeholder here is user_id, while the other calls use userId.
     */
    @GET("/api/v1/users/{user_id}")
    fun getUser(@Path("user_id") userId: String): Single<CommunityUserResponse>
}
