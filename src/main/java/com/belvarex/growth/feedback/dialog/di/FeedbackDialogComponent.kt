package com.belvarex.growth.feedback.dialog.di

import androidx.activity.ComponentActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.feedback.dialog.domain.FeedbackDialogUseCase
import com.belvarex.growth.feedback.dialog.ui.FeedbackDialogFragment

/**
 * Exposes the dialog's dependencies so the view model factory can build its view model by hand.
 */
interface FeedbackDialogComponent {
    fun inject(feedbackDialogFragment: FeedbackDialogFragment)
    /**
     * Lets the view model factory fetch the use case without field injection.
     */
    fun getFeedbackDialogUseCase(): FeedbackDialogUseCase

    companion object {
        /**
         * Every call builds a new component from the activity's app component, so nothing is
         * shared across calls.
         */
        fun getComponent(activity: ComponentActivity): FeedbackDialogComponent {
            return DaggerFeedbackDialogComponent.builder().appComponent(activity.getAppComponent()
            ).build()
        }
    }
}
