/*
 * Injection contract whose one method fills FeedbackActivity's @Inject fields, such as its
 * presenter.
 */
package com.belvarex.growth.feedback.di

import com.belvarex.growth.feedback.ui.FeedbackActivity

interface FeedbackSubcomponent {
    fun inject(activity: FeedbackActivity)
}
