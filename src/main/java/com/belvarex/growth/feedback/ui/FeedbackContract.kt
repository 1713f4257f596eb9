package com.belvarex.growth.feedback.ui

interface FeedbackContract {

    interface View {
        fun onSubmitFeedbackSuccess()

        fun onSubmitFeedbackFailure()
    }
}
