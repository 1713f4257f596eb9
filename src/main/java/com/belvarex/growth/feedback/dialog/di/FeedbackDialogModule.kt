/*
 * Dagger module that builds the dialog's use case from the AppRaterRepository it is given.
 */
package com.belvarex.growth.feedback.dialog.di

import com.belvarex.growth.feedback.data.AppRaterRepository
import com.belvarex.growth.feedback.dialog.domain.FeedbackDialogUseCase
import dagger.Module
import dagger.Provides

@Module
class FeedbackDialogModule {
    @Provides
    fun provideFeedbackDialogUseCase(
        repository: AppRaterRepository
    ) = FeedbackDialogUseCase(repository)
}
