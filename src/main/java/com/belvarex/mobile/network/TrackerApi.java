/*
 * Declares a Retrofit POST with a FeedbackRequest as the body; the Void observable signals only
 * completion or failure.
 */
package com.belvarex.mobile.network;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TrackerApi {

    @POST("/api/v1/public/members/~/feedback")
    Observable<Void> postFeedback(@Body FeedbackRequest request);
}
