/*
 * Loads the users who liked a post and reports them to a ResultsProcessor. fetchData builds a
 * LikedUserClient and registers a one-shot subscriber in the caller's CompositeSubscription, so
 * unsubscribing that group cancels the request. It passes the processor's since date to the
 * request. The reply's summary date and likes go back to the processor, while errors are logged
 * and forwarded.
 */
package com.belvarex.community.connect.likedusers.dataproviders;

import android.content.Context;

import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.connect.likedusers.model.LikeResponse;
import com.belvarex.community.connect.likedusers.network.LikedUserClient;

import java.io.Serializable;

import rx.SingleSubscriber;
import rx.subscriptions.CompositeSubscription;

public class PostLikeDataProvider implements DataProvider, Serializable {

    private String postId;
    private String parentId;

    public PostLikeDataProvider(final String postId, final String parentId) {
        this.postId = postId;
        this.parentId = parentId;
    }

    @Override
    public void fetchData(Context context, CompositeSubscription subscription, final ResultsProcessor resultsProcessor) {
        LikedUserClient client = new LikedUserClient(context);
        SingleSubscriber<LikeResponse> subscriber = new SingleSubscriber<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse likesResponse) {
                resultsProcessor.success(likesResponse.getSummary().getSinceDate(), likesResponse.getLikes());
            }

            @Override
            public void onError(Throwable error) {
                ErrorLog.Log("PostLikeDataProvider", error);
                resultsProcessor.error(error);
            }
        };
        subscription.add(subscriber);
        // A null since date is sent as null; otherwise its String.valueOf form is sent.
        String since = resultsProcessor.sinceDate() == null ? null : String.valueOf(resultsProcessor.sinceDate());
        client.getPostLikes(postId, since, parentId, subscriber);
    }

}
