/*
 * Declares the Retrofit endpoints that return a LikeResponse, one for a post and one for a
 * comment.
 */
package com.belvarex.community.connect.likedusers.network

import com.belvarex.community.connect.likedusers.model.LikeResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LikedUserService {

    /**
     * Pages are requested with count defaulting to 50, and a null reactionType leaves that query
     * parameter out.
     */
    @GET("/api/v1/posts/{postId}/likes")
    suspend fun getPostReactions(
        @Path("postId") postId: String,
        @Query("reaction_type") reactionType: String?,
        @Query("page") page: Int,
        @Query("count") count: Int = 50,
    ): LikeResponse

    /**
     * The since_date and parent_id filters are dropped from the URL when null.
     */
    @GET("/api/v1/comments/{commentId}/likes")
    suspend fun getCommentLikes(
        @Path("commentId") commentId: String,
        @Query("since_date") sinceDate: Number?,
        @Query("parent_id") parentId: String?,
    ): LikeResponse

}
