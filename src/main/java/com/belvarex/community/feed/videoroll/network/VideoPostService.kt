/*
 * Retrofit interface for paging video posts, from the general stream or from one group, with both
 * suspend calls returning a VideoPostsResponse. Retrofit leaves out any query parameter whose
 * value is null.
 */
package com.belvarex.community.feed.videoroll.network

import com.belvarex.community.feed.videoroll.model.VideoPostsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoPostService {
    @GET("/api/v1/streams/next")
    suspend fun getNextVideoPosts(
            @Query("post_id") videoId: String?,
            @Query("since_id") sinceId: String?,
            @Query("count") count: String?): VideoPostsResponse

    /**
     * The query parameters match getNextVideoPosts, and group_id is filled into the path, where
     * Retrofit rejects a null value.
     */
    @GET("/api/v1/groups/{group_id}/next")
    suspend fun getGroupNextVideoPosts(
            @Path("group_id") groupId: String?,
            @Query("post_id") videoId: String?,
            @Query("since_id") sinceId: String?,
            @Query("count") count: String?): VideoPostsResponse
}
