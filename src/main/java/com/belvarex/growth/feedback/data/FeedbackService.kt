/*
 * Pass-through that sends a feedback request via FeedbackApi and returns the api's Completable
 * directly.
 */
package com.belvarex.growth.feedback.data

import io.reactivex.Completable

class FeedbackService(
    private val api: FeedbackApi
) {
    fun postFeedback(feedbackRequest: FeedbackRequest): Completable =
        api.postFeedback(feedbackRequest)
}
