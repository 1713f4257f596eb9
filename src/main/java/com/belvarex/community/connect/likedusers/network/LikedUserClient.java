package com.belvarex.community.connect.likedusers.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient;
import com.belvarex.community.connect.likedusers.model.LikeResponse;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Wraps the liked-users service; the service is built through the base client, which calls
 * initService with the class from getServiceClass.
 */
public class LikedUserClient extends CommunityBaseClient {

    private LikedUserService likedUserService;

    public LikedUserClient(Context context) {
        super(context);
    }

    @Override
    protected void initService(Context context, Gson gson) {
        likedUserService = (LikedUserService) createService(context, gson);
    }

    @Override
    protected Class<?> getServiceClass() {
        return LikedUserService.class;
    }

    /**
     * A null page is passed through to the service as is; the result is delivered to the
     * subscriber via initObservable.
     */
    public void getCommentLikes(@NonNull String postId, @NonNull String commentId, @Nullable String page, SingleSubscriber<LikeResponse> subscriber) {
        Single<LikeResponse> single = likedUserService.getCommentLikes(postId, commentId, page);
        initObservable(single, subscriber);
    }
}
