/*
 * Records rating choices in the app rater repository with a timestamp and a show-again flag.
 */
package com.belvarex.growth.feedback.dialog.domain

import com.belvarex.growth.feedback.data.AppRaterRepository

class FeedbackDialogUseCase(private val repository: AppRaterRepository) {
    fun setAppRatedAndPostFeedback(currentTime: Long, showAgain: Boolean) {
        repository.saveAppRaterChoice(currentTime, showAgain)
    }

    /**
     * Always passes true as the show-again flag.
     */
    fun setAppRated(currentTime: Long) {
        repository.saveAppRaterChoice(currentTime, true)
    }
}
