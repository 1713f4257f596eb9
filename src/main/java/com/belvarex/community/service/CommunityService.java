package com.belvarex.community.service;

import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.profile.model.ConnectUser;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Connect server's calls that the old Connect screens make through {@link com.belvarex.community.client.CommunityClient}.
 */
public interface CommunityService {

    /** A member's answer to another member (approve or ignore a follow request, follow, block, ...). */
    @PUT("/api/v1/users/{userId}/relationship")
    Call<Map<String, ConnectUser>> updateRelationship(@Path("userId") String userId, @Query("status") String status);

    /** The members that asked to follow this member, a page at a time ("users"). */
    @GET("/api/v1/users/self/requested-by")
    Call<Map<String, List<ConnectUser>>> getRequestedBy(@Query("page") String page, @Query("count") String count);

    /** The members a member follows, a page at a time ("users"). */
    @GET("/api/v1/users/{userId}/following")
    @Headers("Cache-Control-Override: no-cache")
    Call<Map<String, List<ConnectUser>>> getFollowing(@Path("userId") String userId, @Query("page") String page, @Query("count") String count);

    /** A member's followers, a page at a time ("users"). */
    @GET("/api/v1/users/{userId}/followers")
    @Headers("Cache-Control-Override: no-cache")
    Call<Map<String, List<ConnectUser>>> getFollowers(@Path("userId") String userId, @Query("page") String page, @Query("count") String count);

    /** A post's new text ("content"); the answer holds the post ("post"). */
    @PUT("/api/v1/posts/{postId}")
    Call<Map<String, Post>> updatePost(@Path("postId") String postId, @Body Map<String, String> post);

    /**
     * Told how a call ended: its body, the server's refusal (code and error body), or no answer.
     */
    interface CallBack<T> {
        void success(T data);

        void failure(int errorCode, ResponseBody errorBody);

        void error(Throwable throwable);
    }
}
