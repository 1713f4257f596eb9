package com.belvarex.growth.feedback.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.growth.feedback.data.AppRaterRepository
import com.belvarex.growth.feedback.data.FeedbackApi
import com.belvarex.growth.feedback.data.FeedbackService
import com.belvarex.networking.Host
import dagger.Module
import dagger.Provides

@Module
class FeedbackModule {
    /**
     * No scope is declared, so each injection gets a new service wrapping the provided API.
     */
    @Provides
    fun provideFeedbackService(
        feedbackApi: FeedbackApi,
    ): FeedbackService = FeedbackService(feedbackApi)

    @Provides
    fun provideFeedbackApi(
        authRetrofit: AuthRetrofitFactory
    ): FeedbackApi = authRetrofit.getRetrofit(Host.CMX.baseUrl).create(FeedbackApi::class.java)

    @Provides
    fun appRaterRepository(
        prefsManager: PersistentPreferencesManager
    ): AppRaterRepository =
        AppRaterRepository(prefsManager)
}
