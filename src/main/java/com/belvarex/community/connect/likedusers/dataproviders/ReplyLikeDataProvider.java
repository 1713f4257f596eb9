/*
 * Fetches one page of users who liked a comment and reports the page or the failure to a
 * ResultsProcessor, which also holds the paging cursor read through sinceDate().
 */
package com.belvarex.community.connect.likedusers.dataproviders;

import android.content.Context;

import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.connect.likedusers.model.LikeResponse;
import com.belvarex.community.connect.likedusers.network.LikedUserClient;

import java.io.Serializable;

import rx.SingleSubscriber;
import rx.subscriptions.CompositeSubscription;

public class ReplyLikeDataProvider implements DataProvider, Serializable {
    private String commentId;
    private String parentId;

    /**
     * Parametrized constructor used for mandatory params as per API.
     *
     * @param commentId id for a comment on a post.
     * @param parentId id for a post which contains the comment.
     */
    public ReplyLikeDataProvider(String commentId, String parentId) {
        this.commentId = commentId;
        this.parentId = parentId;
    }

    /** {@inheritDoc} */
    @Override
    public void fetchData(Context context, CompositeSubscription compositeSubscription, final ResultsProcessor resultsProcessor) {
        // A new client is created on every fetch from the given context.
        LikedUserClient client = new LikedUserClient(context);
        SingleSubscriber<LikeResponse> subscriber = new SingleSubscriber<LikeResponse>() {

            @Override
            public void onSuccess(LikeResponse value) {
                // Passes the summary's since date back as the cursor for the next page.
                resultsProcessor.success(value.getSummary().getSinceDate(), value.getLikes());
            }

            @Override
            public void onError(Throwable error) {
                ErrorLog.Log("ReplyLikeDataProvider", error);
                resultsProcessor.error(error);
            }
        };

        // Registered before the request starts, so unsubscribing the caller's composite stops
        // callbacks reaching the processor.
        compositeSubscription.add(subscriber);

        // Null requests the first page; otherwise a Long of 1500, for example, is sent as "1500".
        String nextUrl = resultsProcessor.sinceDate() != null ? String.valueOf(resultsProcessor.sinceDate()) : null;

        client.getCommentLikes(commentId, nextUrl, parentId, subscriber);
    }
}
