/*
 * Supplies the feedback feature's Dagger bindings: the API, the service built on it, the presenter
 * built on that service, and the app rater repository over persistent preferences. None of the
 * provider methods is scoped, so each injection gets a new instance.
 */
package com.belvarex.growth.feedback.di

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.growth.feedback.data.AppRaterRepository
import com.belvarex.growth.feedback.data.FeedbackApi
import com.belvarex.growth.feedback.data.FeedbackService
import com.belvarex.growth.feedback.ui.FeedbackPresenter
import com.belvarex.networking.Host
import com.belvarex.networking.okhttp.SettingAddress
import dagger.Module
import dagger.Provides

/** The networking setting that points the feedback service at another base address, e.g. the stand-in on this machine. */
const val FEEDBACK_BASE_URL = "feedback_base_url"

@Module
class FeedbackModule {
    @Provides
    fun provideFeedbackService(
        feedbackApi: FeedbackApi,
    ): FeedbackService = FeedbackService(feedbackApi)

    /**
     * Built from the authenticated Retrofit at the CMX host, with a SettingAddress interceptor
     * keyed by FEEDBACK_BASE_URL added to the client builder.
     */
    @Provides
    fun provideFeedbackApi(
        authRetrofit: AuthRetrofitFactory
    ): FeedbackApi = authRetrofit.getRetrofit(Host.CMX.baseUrl, initBuilder = { it.addInterceptor(SettingAddress(FEEDBACK_BASE_URL)) }).create(FeedbackApi::class.java)

    @Provides
    fun appRaterRepository(
        prefsManager: PersistentPreferencesManager
    ): AppRaterRepository =
        AppRaterRepository(prefsManager)

    @Provides
    fun provideFeedbackPresenter(feedbackService: FeedbackService) = FeedbackPresenter(feedbackService)
}
