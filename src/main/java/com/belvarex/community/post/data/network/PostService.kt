/*
 * Declares the Retrofit API for posts. It covers fetching one post or its status, reading paged
 * streams (recent, trending, groups, following, scheduled, user, tag and saved), creating,
 * editing, pinning and deleting posts, and bookmark, like and report actions. Every method is a
 * suspend function, so a non-2xx response surfaces as an exception rather than as a returned
 * value. Stream calls page with since_id. Any optional @Query parameter passed as null is left out
 * of the URL.
 */
package com.belvarex.community.post.data.network

import com.belvarex.community.post.data.model.CreatePostParams
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.PostListResponse
import com.belvarex.community.post.data.model.PostResponse
import com.belvarex.community.post.data.model.ReportResponse
import com.belvarex.community.post.data.model.SavedPostResponse
import com.belvarex.community.post.data.model.TranscodeStatus

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostService {

    /**
     * Returns the post wrapped in PostResponse. The postId and ip pair matches the parameters of
     * PostUseCase.loadPost.
     */
    @GET("/api/v1/posts/{postId}")
    suspend fun getPost(
        @Path("postId") postId: String,
        @Query("ip") ip: Int? = null
    ): PostResponse

    @GET("/api/v1/streams/recent?iv=1&iuv=1&sort=-created_at")
    suspend fun getRecentPosts(
        @Query("since_id") sinceId: String?,
        @Query("isp") isp: Int? = null,
        @Query("ip") ip: Int? = null,
        @Query("count") count: Int? = null
    ): PostListResponse

    /**
     * Takes no arguments, so this stream has no since_id or count paging. It returns
     * SavedPostResponse rather than PostListResponse.
     */
    @GET("/api/v1/streams/bookmarked_posts?icl=1&ip=1&iuv=1&iv=1&sort=-created_at&wcn=1")
    suspend fun savedPosts(): SavedPostResponse

    /**
     * Unlike the other streams, this call adds a fixed Cache-Control-Override: no-cache header to
     * every trending request.
     */
    @GET("/api/v1/streams/trending?iv=1&iuv=1&sort=-created_at")
    @Headers("Cache-Control-Override: no-cache")
    suspend fun getTrendingPosts(
        @Query("since_id") sinceId: String?,
        @Query("isp") isp: Int? = null,
        @Query("ip") ip: Int? = null,
        @Query("count") count: Int? = null
    ): PostListResponse

    /**
     * Unlike the recent and trending streams, this stream and the following stream take no isp
     * parameter.
     */
    @GET("/api/v1/streams/my_groups?iv=1&iuv=1&sort=-created_at")
    suspend fun getMyGroupsPosts(
        @Query("since_id") sinceId: String?,
        @Query("ip") ip: Int? = null,
        @Query("count") count: Int? = null
    ): PostListResponse

    @GET("/api/v1/streams/following?iv=1&iuv=1&sort=-created_at")
    suspend fun getFollowingPosts(
        @Query("since_id") sinceId: String?,
        @Query("ip") ip: Int? = null,
        @Query("count") count: Int? = null
    ): PostListResponse

    /**
     * group_uuid is required here. The URL carries no fixed flags or sort, so only the passed
     * parameters reach the server.
     */
    @GET("/api/v1/streams/scheduled_posts")
    suspend fun getScheduledPosts(
        @Query("group_uuid") groupUuid: String,
        @Query("since_id") sinceId: String?,
        @Query("ip") ip: Int? = null,
        @Query("count") count: Int? = null
    ): PostListResponse

    /**
     * Count comes before sinceId here, unlike the other streams, so named arguments keep calls
     * from mixing up the two.
     */
    @GET("/api/v1/groups/{group_id}/posts/recent?iv=1&iuv=1&sort=-created_at")
    suspend fun getPostsForGroup(
        @Path("group_id") groupId: String,
        @Query("count") count: Int? = null,
        @Query("since_id") sinceId: String?,
        @Query("isp") isp: Int? = null,
        @Query("ip") ip: Int? = null
    ): PostListResponse

    /**
     * Here and in getPostsForTag, count is a String, so callers pass text such as "20" rather than
     * an Int.
     */
    @GET("/api/v1/users/{userId}/posts/recent?iv=1&iuv=1&sort=-created_at")
    suspend fun getRecentPostsForUser(
        @Path("userId") userId: String,
        @Query("since_id") sinceId: String?,
        @Query("ip") ip: Int? = null,
        @Query("count") count: String? = null
    ): PostListResponse

    @GET("/api/v1/tags/{tag}/posts/recent?iv=1&iuv=1&sort=-created_at")
    suspend fun getPostsForTag(
        @Path("tag") tag: String?,
        @Query("since_id") sinceId: String?,
        @Query("ip") ip: Int? = null,
        @Query("count") count: String? = null
    ): PostListResponse

    /**
     * Sends no count and no sort; only since_id and ip can be added to the fixed flags.
     */
    @GET("/api/v1/groups/{group_id}/tags/{tag}/posts?iv=1&iuv=1")
    suspend fun getGroupPostsForTag(
        @Path("group_id") groupId: String?,
        @Path("tag") tag: String?,
        @Query("since_id") sinceId: String?,
        @Query("ip") ip: Int? = null
    ): PostListResponse

    /**
     * Reuses the single-post URL with a fixed fields=status query and parses the reply as
     * TranscodeStatus instead of PostResponse.
     */
    @GET("/api/v1/posts/{postId}?fields=status")
    suspend fun getPostStatus(
        @Path("postId") postId: String?
    ): TranscodeStatus

    @POST("/api/v1/posts")
    suspend fun createPost(
        @Body post: CreatePostParams
    ): PostResponse

    /**
     * Like createPost, sends CreatePostParams as the request body through Retrofit's converter;
     * only the group path differs.
     */
    @POST("/api/v1/groups/{group_id}/posts")
    suspend fun createGroupPost(
        @Path("group_id") groupId: String?,
        @Body post: CreatePostParams
    ): PostResponse

    /**
     * Sends the whole Post as the body. pin is added as a query only when it is non-null.
     */
    @PUT("/api/v1/posts/{postId}")
    suspend fun updatePost(
        @Path("postId") postId: String,
        @Query("pin") pin: String? = null,
        @Body post: Post
    ): PostResponse

    /**
     * Returns Unit, so any response body is ignored and success shows only as returning without an
     * exception; the same holds for unpinPost.
     */
    @PUT("/api/v1/groups/{group_id}/posts/{post_id}/pin")
    suspend fun pinPost(
        @Path("group_id") groupId: String,
        @Path("post_id") postId: String
    )

    @PUT("/api/v1/groups/{group_id}/posts/{post_id}/unpin")
    suspend fun unpinPost(
        @Path("group_id") groupId: String,
        @Path("post_id") postId: String
    )

    @DELETE("/api/v1/posts/{postId}")
    suspend fun destroyPost(
        @Path("postId") postId: String
    )

    /**
     * Bookmark create and delete share one path and differ only in HTTP method; the like calls
     * below follow the same pattern.
     */
    @POST("/api/v1/posts/{postId}/bookmarks")
    suspend fun createBookmark(
        @Path("postId") postId: String
    )

    @DELETE("/api/v1/posts/{postId}/bookmarks")
    suspend fun deleteBookmark(
        @Path("postId") postId: String
    )

    /**
     * reaction_type is required when creating or updating a like, while destroyPostLike needs only
     * the post id.
     */
    @POST("/api/v1/posts/{postId}/likes")
    suspend fun createPostLike(
        @Path("postId") postId: String,
        @Query("reaction_type") reactionType: String
    )

    @PUT("/api/v1/posts/{postId}/likes")
    suspend fun updatePostLike(
        @Path("postId") postId: String,
        @Query("reaction_type") reactionType: String
    )

    @DELETE("/api/v1/posts/{postId}/likes")
    suspend fun destroyPostLike(
        @Path("postId") postId: String
    )

    /**
     * category and reason are both sent as query parameters, not as a body, and the reply is
     * parsed as ReportResponse.
     */
    @POST("/api/v1/posts/{postId}/report")
    suspend fun reportPost(
        @Path("postId") postId: String,
        @Query("category") category: String,
        @Query("reason") reason: String
    ): ReportResponse
}
