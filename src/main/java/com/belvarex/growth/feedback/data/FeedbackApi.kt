/*
 * Retrofit endpoint that posts a feedback request as the body and signals only completion or
 * error.
 */
package com.belvarex.growth.feedback.data

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

    @POST("/api/v1/public/members/~/feedback")
    fun postFeedback(
        @Body request: FeedbackRequest
    ): Completable
}
