/*
 * Retrofit endpoint declarations for posts: creating, updating, deleting and fetching single
 * posts, liking, reporting, pinning, and paging through feeds. Feeds page with since_id and count,
 * and most fixed query options are written into the path strings, with the @Query values appended
 * after them. Most responses come back as maps keyed by a root name around a post, a list of posts
 * or a user. Return types mix RxJava 1 rx.Single with RxJava 2 io.reactivex Single and
 * Completable, so the Retrofit instance needs a call adapter for each.
 */
package com.belvarex.community.connect.post.network;

import com.google.gson.JsonObject;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.studio.videoroll.model.VideoPostsResponse;

import io.reactivex.Completable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface PostService {
    /**
     * The post is converted to the request body by the configured converter; the reply is a
     * single-entry style map wrapping the saved post.
     */
    @POST("/api/v1/posts")
    Single<Map<String, Post>> createPost(
            @Body Post post);

    /**
     * Same body as createPost, but scoped to the group in the path.
     */
    @POST("/api/v1/groups/{group_id}/posts")
    Single<Map<String, Post>> createGroupPost(
            @Path("group_id") String natGroupUUID,
            @Body Post post);

    /**
     * Completable from RxJava 2 with no body, so callers learn only success or error; unpinPost
     * mirrors it.
     */
    @PUT("/api/v1/groups/{group_id}/posts/{post_id}/pin")
    Completable pinPost(
            @Path("group_id") String groupId,
            @Path("post_id") String postId);

    @PUT("/api/v1/groups/{group_id}/posts/{post_id}/unpin")
    Completable unpinPost(
            @Path("group_id") String groupId,
            @Path("post_id") String postId);

    @GET("/api/v1/streams/following?iv=1&sort=-created_at")
    io.reactivex.Single<Map<String, List<Post>>> getFollowingPosts(
            @Query("since_id") String lastPostID,
            @Query("count") Integer numPosts,
            @Query("iuv") String hasImageOverVideoFeatureEnabled);

    @GET("/api/v1/streams/recent?iv=1&sort=-created_at")
    io.reactivex.Single<Map<String, List<Post>>> getRecentPosts(
            @Query("since_id") String lastPostID,
            @Query("isp") Integer numSuggestions,
            @Query("count") Integer numPosts,
            @Query("iuv") String hasImageOverVideoFeatureEnabled);

    /**
     * Sends no-cache in a custom header; what it controls depends on the client's interceptors.
     */
    @GET("/api/v1/streams/trending?iv=1&sort=-created_at")
    @Headers({"Cache-Control-Override: no-cache"})
    io.reactivex.Single<Map<String, List<Post>>> getTrendingPosts(
            @Query("since_id") String lastPostID,
            @Query("isp") Integer numSuggestions,
            @Query("count") Integer numPosts,
            @Query("iuv") String hasImageOverVideoFeatureEnabled);

    /**
     * Unlike getTrendingPosts, this adds cache=1, allows max-age=120, returns RxJava 1 Single and
     * takes count as a String.
     */
    @GET("/api/v1/streams/trending?iv=1&sort=-created_at&cache=1")
    @Headers({"Cache-Control-Override: max-age=120"})
    Single<Map<String, List<Post>>> getCacheEnabledTrendingPosts(
            @Query("since_id") String lastPostID,
            @Query("isp") Integer numSuggestions,
            @Query("count") String numPosts,
            @Query("iuv") String hasImageOverVideoFeatureEnabled);

    @DELETE("/api/v1/posts/{postId}")
    Single<Map<String, Post>> destroyPost(
            @Path("postId") String postId);

    @PUT("/api/v1/posts/{postId}")
    Single<Map<String, Post>> updatePost(
            @Path("postId") String postId,
            @Body Post post);

    @GET("/api/v1/posts/{postId}")
    io.reactivex.Single<Map<String, Post>> getPost(
            @Path("postId") String postId);

    /**
     * fields=status asks for a single field, read as a raw JsonObject instead of a Post.
     */
    @GET("/api/v1/posts/{postId}?fields=status")
    Single<JsonObject> getPostStatus(
            @Path("postId") String postId);

    /**
     * Like and unlike share one path and differ only by POST and DELETE, both answering with a map
     * holding a user.
     */
    @POST("/api/v1/posts/{postId}/likes")
    Single<Map<String, ConnectUser>> createPostLike(
            @Path("postId") String postId);

    @DELETE("/api/v1/posts/{postId}/likes")
    Single<Map<String, ConnectUser>> destroyPostLike(
            @Path("postId") String postId);

    /**
     * Both the category and the free-text reason go in the query string, not in a body.
     */
    @POST("/api/v1/posts/{postId}/report")
    io.reactivex.Single<JsonObject> reportPost(
            @Path("postId") String postId,
            @Query("category") String reportReason,
            @Query("reason") String reason);

    @GET("/api/v1/users/{userId}/posts/recent?iv=1&sort=-created_at")
    Single<Map<String, List<Post>>> getRecentPostsForUser(
            @Path("userId") String userId,
            @Query("since_id") String oldestPostId,
            @Query("count") String numPosts,
            @Query("iuv") String hasImageOverVideoFeatureEnabled);

    /**
     * Has no sort option, and its parameter order puts count before since_id, unlike the other
     * feeds.
     */
    @GET("/api/v1/groups/{group_id}/posts/recent?iv=1")
    Single<Map<String, List<Post>>> getPostsForGroup(
            @Path("group_id") String groupUUID,
            @Query("count") Integer numPosts,
            @Query("since_id") String oldestPostId,
            @Query("isp") Integer numSuggestions,
            @Query("iuv") String hasImageOverVideoFeatureEnabled);

    /**
     * Takes the previous post's id along with since_id and returns a dedicated response type, not
     * a map.
     */
    @GET("/api/v1/streams/next")
    Single<VideoPostsResponse> getNextVideoPosts(
            @Query("post_id") String postIdPrevious,
            @Query("since_id") String lastPostID,
            @Query("count") String numPosts);

    /**
     * Retrofit URL-encodes the tag in the path by default.
     */
    @GET("/api/v1/tags/{tag}/posts/recent?iv=1&sort=-created_at")
    Single<Map<String, List<Post>>> getPostsForTag(
            @Path("tag") String tag,
            @Query("since_id") String lastPostID,
            @Query("count") String numPosts,
            @Query("iuv") String hasImageOverVideoFeatureEnabled);

}
