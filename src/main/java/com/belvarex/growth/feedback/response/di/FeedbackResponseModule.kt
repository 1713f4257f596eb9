/*
 * Dagger module that creates FeedbackResponseUseCase around whatever FeedbackService the graph
 * supplies, giving the view model its submission path.
 */
package com.belvarex.growth.feedback.response.di

import com.belvarex.growth.feedback.data.FeedbackService
import com.belvarex.growth.feedback.response.domain.FeedbackResponseUseCase
import dagger.Module
import dagger.Provides

@Suppress("UnusedPrivateMember")
@Module
class FeedbackResponseModule {

    @Provides
    fun provideFeedbackResponseUseCase(service: FeedbackService) = FeedbackResponseUseCase(service)
}
