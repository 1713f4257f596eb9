/*
 * Retrofit interface for the comments of a post: reading top-level comments and child replies,
 * creating and deleting comments, liking and unliking them, and reporting them. Reads use the v3
 * paths, while create, delete and report use v2, and likes use v1. Every call is a suspend
 * function, so it must run from a coroutine.
 */
package com.belvarex.community.connect.replies.network

import com.belvarex.community.connect.replies.model.ReplyListResponse
import com.belvarex.community.post.data.model.ReplyResponse
import com.belvarex.community.post.data.model.ReportResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReplyService {

    @GET("/api/v3/posts/{postId}/comments")
    suspend fun getCommentsV3(
        @Path("postId") postId: String,
        @Query("since_id") sinceId: String?,
        @Query("sort") sort: String,
        @Query("isp") isp: Int?,
        @Query("count") count: Int?
    ): ReplyListResponse

    @GET("/api/v3/comments/{commentId}/replies")
    suspend fun getCommentReplies(
        @Path("commentId") postId: String,
        @Query("since_id") sinceId: String,
        @Query("count") count: Int
    ): ReplyListResponse

    @POST("/api/v2/posts/{postId}/comments")
    suspend fun createComment(
        @Path("postId") postId: String,
        @QueryMap map: Map<String, String>
    ): ReplyResponse

    @DELETE("/api/v2/posts/{postId}/comments/{commentId}")
    suspend fun destroyComment(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String
    )

    /**
     * Uses the same path as likeComment and differs only by the DELETE method.
     */
    @DELETE("/api/v1/comments/{commentId}/likes")
    suspend fun destroyCommentLike(@Path("commentId") commentId: String)

    @POST("/api/v1/comments/{commentId}/likes")
    suspend fun likeComment(@Path("commentId") commentId: String)

    @POST("/api/v2/posts/{postId}/comments/{commentId}/report")
    suspend fun reportReply(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
        @Query("category") category: String,
        @Query("reason") reason: String?
    ): ReportResponse
}
