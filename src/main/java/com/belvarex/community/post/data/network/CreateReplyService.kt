/*
 * Declares one Retrofit POST that adds a comment to a post; every map entry is sent as a query
 * parameter rather than as a body.
 */
package com.belvarex.community.post.data.network

import com.belvarex.community.post.data.model.ReplyResponse

import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CreateReplyService {
    @POST("/api/v2/posts/{postId}/comments")
    suspend fun createComment(@Path("postId") postId: String, @QueryMap map: Map<String, String>): ReplyResponse
}
