/*
 * Wraps the Retrofit CommunityService for the Connect follow and post endpoints. Each public
 * method builds one Retrofit call and passes it to enqueue, which turns the result into exactly
 * one of the CallBack's three outcomes. communityService is null until initService stores the
 * service that createService builds, and every public method needs that to have happened first.
 */
package com.belvarex.community.client;

import android.content.Context;

import com.belvarex.community.common.baseclasses.network.CommunityBaseClient;
import com.belvarex.community.connect.post.model.Post;
import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.service.CommunityService;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The old Connect screens' client: each call goes to the Connect server and its end to the caller's
 * {@link CommunityService.CallBack}, on the main thread.
 */
public class CommunityClient extends CommunityBaseClient {

    private CommunityService communityService;

    public CommunityClient(Context context) {
        super(context);
    }

    @Override
    protected Class<?> getServiceClass() {
        return CommunityService.class;
    }

    @Override
    protected void initService(Context context, Gson gson) {
        communityService = (CommunityService) createService(context, gson);
    }

    public void updateRelationship(String userId, String status, CommunityService.CallBack<Map<String, ConnectUser>> callBack) {
        enqueue(communityService.updateRelationship(userId, status), callBack);
    }

    public void getRequestedBy(String page, String count, CommunityService.CallBack<Map<String, List<ConnectUser>>> callBack) {
        enqueue(communityService.getRequestedBy(page, count), callBack);
    }

    public void getFollowing(String userId, String page, String count, CommunityService.CallBack<Map<String, List<ConnectUser>>> callBack) {
        enqueue(communityService.getFollowing(userId, page, count), callBack);
    }

    public void getFollowers(String userId, String page, String count, CommunityService.CallBack<Map<String, List<ConnectUser>>> callBack) {
        enqueue(communityService.getFollowers(userId, page, count), callBack);
    }

    public void updatePost(String postId, String content, CommunityService.CallBack<Map<String, Post>> callBack) {
        // The new text is sent as a one-entry map under the key content, so the request body
        // carries only that field.
        enqueue(communityService.updatePost(postId, Collections.singletonMap("content", content)), callBack);
    }

    /**
     * Runs the call asynchronously and reports only through callBack; nothing is returned, and the
     * caller cannot cancel the call.
     */
    private static <T> void enqueue(Call<T> call, final CommunityService.CallBack<T> callBack) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status. A 204 or 205 reaches success with a null body.
                if (response.isSuccessful()) {
                    callBack.success(response.body());
                } else {
                    // Any other HTTP status goes to failure with its code and the raw error body,
                    // which is left unparsed.
                    callBack.failure(response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network errors, cancellation and body conversion errors land here, with no
                // status code.
                callBack.error(t);
            }
        });
    }
}
