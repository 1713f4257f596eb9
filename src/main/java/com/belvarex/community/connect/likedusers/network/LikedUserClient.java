package com.belvarex.community.connect.likedusers.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient;
import com.belvarex.community.connect.di.ConnectModule;
import com.belvarex.community.connect.likedusers.model.LikeResponse;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx2.RxSingleKt;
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
        // The service answers the Moshi models (LikeResponse), so it is the module's Moshi service.
        likedUserService = ConnectModule.provideLikedUserService(appComponent.authRetrofitFactory());
    }

    @Override
    protected Class<?> getServiceClass() {
        return LikedUserService.class;
    }

    /**
     * A null since date is passed through to the service as is; the result is delivered to the
     * subscriber via initObservable.
     */
    public void getCommentLikes(@NonNull String commentId, @Nullable String sinceDate, @Nullable String parentId, SingleSubscriber<LikeResponse> subscriber) {
        Single<LikeResponse> single = RxJavaInterop.toV1Single(RxSingleKt.rxSingle(Dispatchers.getIO(), (scope, continuation) ->
                likedUserService.getCommentLikes(commentId, sinceDate == null ? null : Long.valueOf(sinceDate), parentId, continuation)));
        initObservable(single, subscriber);
    }
}
