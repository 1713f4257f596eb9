/*
 * Dagger component that builds FeedbackResponseActivity's dependencies from AppComponent plus
 * FeedbackResponseModule and injects them into the activity.
 */
package com.belvarex.growth.feedback.response.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.growth.feedback.response.ui.FeedbackResponseActivity
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [FeedbackResponseModule::class])
interface FeedbackResponseComponent {
    fun inject(feedbackResponseActivity: FeedbackResponseActivity)
}
