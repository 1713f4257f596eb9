/*
 * Actions the feedback screen dispatches; the only one posts an already built FeedbackRequest.
 */
package com.belvarex.growth.feedback.response.ui

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.growth.feedback.data.FeedbackRequest

sealed class Action : BaseAction {
    data class PostFeedback(val feedback: FeedbackRequest) : Action()
}
