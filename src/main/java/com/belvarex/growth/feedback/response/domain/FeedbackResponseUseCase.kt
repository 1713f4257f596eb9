/*
 * Hands a FeedbackRequest straight to FeedbackService.postFeedback and returns its Completable
 * unchanged; the view model subscribes to it on the io scheduler.
 */
package com.belvarex.growth.feedback.response.domain

import com.belvarex.growth.feedback.data.FeedbackRequest
import com.belvarex.growth.feedback.data.FeedbackService
import io.reactivex.Completable
import javax.inject.Inject

class FeedbackResponseUseCase @Inject constructor(private val service: FeedbackService) {
    fun submitFeedback(feedbackRequest: FeedbackRequest): Completable = service.postFeedback(feedbackRequest)
}
